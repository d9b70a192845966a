/*
 * Wraps a content provider connection for one fixed-shape query. The constructor acquires an
 * unstable client for a Uri, which may be null if no provider matches; query and release both
 * tolerate that null, so callers run query as often as needed and release when done.
 */
package app.miriria;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

public final class ProviderClient {

    /**
     * In the shown code every value of kind leads each method to the same work.
     */
    public final int kind;
    public final ContentProviderClient client;

    /**
     * Both branches acquire an unstable client, so the provider process dying does not bring this
     * process down with it.
     */
    public ProviderClient(Context context, Uri uri, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.client =
                        context.getContentResolver().acquireUnstableContentProviderClient(uri);
                break;
            default:
                this.client =
                        context.getContentResolver().acquireUnstableContentProviderClient(uri);
                break;
        }
    }

    /**
     * No-op when no client was acquired.
     */
    public final void release() {
        switch (this.kind) {
            case 0:
                ContentProviderClient contentProviderClient = this.client;
                if (contentProviderClient != null) {
                    contentProviderClient.release();
                }
                return;
            default:
                ContentProviderClient providerClient = this.client;
                if (providerClient != null) {
                    providerClient.release();
                }
                return;
        }
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs needs one value for that
     * placeholder; sort order and cancellation signal are null. Callers must null-check the
     * result, which is null without a client or after a failed call.
     */
    public final Cursor query(
            Uri uri, String[] projection, String[] selectionArgs) {
        switch (this.kind) {
            case 0:
                Cursor cursor = null;
                ContentProviderClient contentProviderClient = this.client;
                if (contentProviderClient != null) {
                    try {
                        cursor = contentProviderClient.query(
                                uri,
                                projection,
                                "query = ?",
                                selectionArgs,
                                null,
                                null);
                    } catch (RemoteException e) {
                        // A RemoteException is logged and turned into a null cursor rather than
                        // thrown.
                        Log.w("FontsProvider", "Unable to query the content provider", e);
                    }
                }
                return cursor;
            default:
                cursor = null;
                contentProviderClient = this.client;
                if (contentProviderClient != null) {
                    try {
                        cursor = contentProviderClient.query(
                                uri,
                                projection,
                                "query = ?",
                                selectionArgs,
                                null,
                                null);
                    } catch (RemoteException e) {
                        Log.w("FontsProvider", "Unable to query the content provider", e);
                    }
                }
                return cursor;
        }
    }
}
