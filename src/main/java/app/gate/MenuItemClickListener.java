/*
 * Routes list-row clicks for several screens through one listener: the integer kind given at
 * construction picks the behaviour, and owner is cast to the type that behaviour expects. Kind 0
 * copies a popup row into its spinner and closes the popup. Kind 1 stores a dropdown choice,
 * refills missing click arguments from the popup's list, and passes the click to the spinner's own
 * listener. Kind 2 opens an alphabet entry or a per-language detail dialog with sound, and any
 * other kind serves the Chinese alphabet menu by gating rows and launching VCAlphabetZH. If
 * owner's real type does not match the kind, the cast throws ClassCastException.
 */
package app.gate;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAlphabetZH;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;
import com.revenuecat.purchases.Purchases;

import app.network.ConnectivityHelper;
import app.ui.DialogDismissClickHandler;
import app.ui.AlphabetDialogClickListener;
import app.widget.DropdownSpinner;

/**
 * One instance serves one owner type, fixed by kind; owner is held as Object and cast again on
 * every click, so no per-kind state is kept here.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 means spinner popup, 1 dropdown spinner, 2 VCMenuAlphabet, and any other value
     * VCMenuAlphabetZH, which the switch's default branch casts to.
     */
    public final int kind;
    /**
     * Never checked for null, so a null owner fails at the first field access inside the matching
     * case.
     */
    public final Object owner;

    public MenuItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * position indexes straight into the owner's row data (arrays, items or letterList), so each
     * branch assumes that data has the same order and length as the list shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // kind selects which owner type this shared listener serves
        switch (kind) {
            case 0: {
                // The spinner's selection is set before dismissing, so the spinner already shows
                // the chosen row when the popup closes.
                app.gate.SpinnerPopup spinnerPopup = (app.gate.SpinnerPopup) owner;
                spinnerPopup.spinner.setSelection(position);
                // performItemClick runs only when the spinner has a listener to receive it; the id
                // comes from the popup's adapter so that it matches the clicked row.
                if (spinnerPopup.spinner.getOnItemClickListener() != null) {
                    spinnerPopup.spinner.performItemClick(view, position, spinnerPopup.adapter.getItemId(position));
                }
                // Dismissal comes last, after the spinner has been updated and notified.
                spinnerPopup.dismiss();
                break;
            }
            case 1: {
                DropdownSpinner spinner = (DropdownSpinner) owner;
                app.gate.ListPopup listPopup = spinner.listPopup;

                Object selectedItem;
                // A negative position carries no row index, so the item comes from the dropdown
                // list's current selection instead, or is null when the popup is no longer
                // showing.
                if (position < 0) {
                    selectedItem = !listPopup.popup.isShowing() ? null : listPopup.dropDownList.getSelectedItem();
                } else {
                    selectedItem = spinner.getAdapter().getItem(position);
                }

                // The selection is applied before the listener is notified, so the listener sees
                // the spinner already updated.
                DropdownSpinner.selectItem(spinner, selectedItem);

                AdapterView.OnItemClickListener onItemClickListener = spinner.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // If either the view or the position is missing, all three arguments are
                    // refilled together from the dropdown list so they describe the same row; with
                    // the popup closed they become null, -1 and Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = !listPopup.popup.isShowing() ? null : listPopup.dropDownList.getSelectedView();
                        position = !listPopup.popup.isShowing() ? -1 : listPopup.dropDownList.getSelectedItemPosition();
                        id = !listPopup.popup.isShowing() ? Long.MIN_VALUE : listPopup.dropDownList.getSelectedItemId();
                    }

                    // The dropdown list, not the spinner, is passed as the parent view.
                    onItemClickListener.onItemClick(listPopup.dropDownList, view, position, id);
                }

                // Dismissal happens whether or not a listener was present.
                listPopup.dismiss();
                break;
            }
            case 2: {
                // Case 2 dispatches on the two-letter language code; any code not listed reaches
                // the final else branch and builds the generic letter dialog.
                VCMenuAlphabet menuAlphabet = (VCMenuAlphabet) owner;
                // These thirteen codes all do the same thing, opening the alphabet at the clicked
                // row; they differ only in the string compared.
                if (menuAlphabet.language.equals("ar")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("cs")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("fr")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("de")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("hi")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("it")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("pl")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("pt")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("ru")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("es")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("sv")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("tr")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("uk")) {
                    menuAlphabet.openAlphabet(position);
                } else if (menuAlphabet.language.equals("en")) {
                    // these rows are not selectable
                    if (position != 26 && position != 27 && position != 55 && position != 66 && position != 67) {
                        // Rows below 42 are always open; when not unlocked, any row from 42 up
                        // shows the unlock options instead, e.g. 41 opens while 42 does not.
                        if (!menuAlphabet.unlocked && position >= 42) {
                            menuAlphabet.showUnlockOptions();
                            return;
                        }
                        menuAlphabet.openAlphabet(position);
                    }
                    // Returns in every case, so the skipped rows produce no action at all.
                    return;
                } else if (menuAlphabet.language.equals("fa")) {
                    // Both the letter sample and the word sample are loaded into the shared
                    // soundPool before the dialog opens, so the play buttons can use letterSoundId
                    // and wordSoundId; the names are resolved at run time, and getIdentifier gives
                    // 0 when a name has no resource.
                    menuAlphabet.letterSoundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(menuAlphabet.letterSounds[position], "raw", menuAlphabet.getPackageName()), 1);
                    menuAlphabet.wordSoundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(menuAlphabet.wordSounds[position], "raw", menuAlphabet.getPackageName()), 1);
                    // Inflated with no parent, so the views keep their layout file params; the
                    // sizes below are then overwritten from the menu's precomputed dimensions.
                    View persianView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_rectangle_select, null);
                    ImageView close = persianView.findViewById(R.id.close);
                    TextView alphabet1 = persianView.findViewById(R.id.alphabet1);
                    TextView alphabet2 = persianView.findViewById(2131297054);
                    ImageView playAlphabet = persianView.findViewById(R.id.play_sound);
                    ImageView pronounce = persianView.findViewById(R.id.image);
                    TextView word = persianView.findViewById(R.id.word_text);
                    ImageView playWord = persianView.findViewById(R.id.play_word);
                    // The existing LayoutParams objects are changed in place rather than replaced,
                    // so any other attributes set in the layout file are kept.
                    alphabet1.requestLayout();
                    alphabet1.getLayoutParams().width = menuAlphabet.imageSize;
                    alphabet2.requestLayout();
                    alphabet2.getLayoutParams().width = menuAlphabet.imageSize;
                    // Only the pronunciation image grows on large screens; the two letter views
                    // always take imageSize as their width.
                    if (menuAlphabet.largeScreen) {
                        pronounce.requestLayout();
                        pronounce.getLayoutParams().height = menuAlphabet.largeImageSize;
                        pronounce.getLayoutParams().width = menuAlphabet.largeImageSize;
                    } else {
                        pronounce.requestLayout();
                        pronounce.getLayoutParams().height = menuAlphabet.imageSize;
                        pronounce.getLayoutParams().width = menuAlphabet.imageSize;
                    }

                    playAlphabet.requestLayout();
                    playAlphabet.getLayoutParams().height = menuAlphabet.playButtonSize;
                    playAlphabet.getLayoutParams().width = menuAlphabet.playButtonSize;
                    playWord.requestLayout();
                    playWord.getLayoutParams().height = menuAlphabet.playButtonSize;
                    playWord.getLayoutParams().width = menuAlphabet.playButtonSize;

                    if (!menuAlphabet.largeScreen) {
                        // These sizes are in dp.
                        alphabet1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                        alphabet2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
                        word.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);
                    } else {
                        alphabet1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120.0f);
                        alphabet2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                        word.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44.0f);
                    }

                    alphabet1.setText(menuAlphabet.letters[position]);
                    // The name and transcription share one view, split by a newline; the word view
                    // below joins the word and its translation the same way.
                    alphabet2.setText(menuAlphabet.letterNames[position] + "\n" + menuAlphabet.letterTranscriptions[position]);
                    pronounce.setBackgroundResource(menuAlphabet.getResources().getIdentifier(menuAlphabet.letterImages[position], "drawable", menuAlphabet.getPackageName()));
                    word.setText(menuAlphabet.words[position] + "\n" + menuAlphabet.wordTranslations[position]);
                    // The dialog is stored on the owner, not in a local, because the listeners
                    // created below receive only the owner and must reach the dialog through it.
                    menuAlphabet.dialog = new AlertDialog.Builder(menuAlphabet).create();
                    menuAlphabet.dialog.setCancelable(true);
                    menuAlphabet.dialog.setView(persianView);
                    // A transparent window background lets the layout's own background shape show
                    // instead of the default dialog frame.
                    menuAlphabet.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    menuAlphabet.dialog.show();
                    // The listeners are attached after show(); the integer tells the shared
                    // AlphabetDialogClickListener which action to run, here 1 and 2 for the play
                    // buttons and 3 for close.
                    playAlphabet.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 1));
                    playWord.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 2));
                    close.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 3));
                } else if (menuAlphabet.language.equals("ja")) {
                    // Japanese splits on alphabetType: kanji rows get a detail dialog, and any
                    // other type is handled as kana.
                    if (menuAlphabet.alphabetType.equals("kanji")) {
                        // A row whose sc value is "0" opens nothing; because get returns null for
                        // a missing key, a row without sc would throw NullPointerException here.
                        if (menuAlphabet.items.get(position).get("sc").equals("0")) {
                            return;
                        }
                        View kanjiView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_kanji_select, null);
                        RelativeLayout kanjiContent = kanjiView.findViewById(R.id.kanji_content);
                        ImageView close = kanjiView.findViewById(2131296383);
                        TextView kanji = kanjiView.findViewById(R.id.kanji);
                        TextView reading = kanjiView.findViewById(R.id.reading);
                        TextView translation = kanjiView.findViewById(R.id.translation);
                        TextView example = kanjiView.findViewById(R.id.example);

                        // On large screens only the reading, translation and example text grow;
                        // the kanji stays at 60 dp on both.
                        if (!menuAlphabet.largeScreen) {
                            kanji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                            reading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
                            translation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
                            example.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                        } else {
                            kanji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                            reading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
                            translation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
                            example.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
                        }

                        // lightTheme picks white or grey backgrounds with matching colours; the
                        // dark variant mixes two text colours, while the light one uses a single
                        // colour.
                        if (menuAlphabet.lightTheme) {
                            kanjiContent.setBackgroundResource(R.drawable.background_dialog_white);
                            kanji.setBackgroundResource(R.drawable.rounded_rectangle_ec_left);
                            example.setBackgroundResource(R.drawable.rounded_rectangle_ec_right);
                            kanji.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                            reading.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                            translation.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                            example.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                        } else {
                            kanjiContent.setBackgroundResource(R.drawable.background_dialog_grey);
                            kanji.setBackgroundResource(R.drawable.rounded_rectangle_ec_left_d);
                            example.setBackgroundResource(R.drawable.rounded_rectangle_ec_right_d);
                            kanji.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text_dark));
                            reading.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text));
                            translation.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text));
                            example.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text_dark));
                        }
                        kanji.setText(menuAlphabet.items.get(position).get("kj"));
                        reading.setText(menuAlphabet.items.get(position).get("rd"));
                        // translationKey selects the column to show, and the example is stored
                        // under the same key with an x prefix, so a key of "de" would read "xde".
                        translation.setText(menuAlphabet.items.get(position).get(menuAlphabet.translationKey));
                        StringBuilder sb = new StringBuilder();
                        sb.append("x");
                        sb.append(menuAlphabet.translationKey);
                        example.setText(menuAlphabet.items.get(position).get(sb.toString()));
                        // Unlike the other dialogs, this one stays local and is not stored on the
                        // owner, so its close handler is given the dialog itself.
                        AlertDialog kanjiDialog = new AlertDialog.Builder(menuAlphabet).create();
                        kanjiDialog.setCancelable(true);
                        kanjiDialog.setView(kanjiView);
                        kanjiDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // windowAnimations is set on the window attributes before show(), so the
                        // entry animation applies to this dialog.
                        kanjiDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        kanjiDialog.show();
                        close.setOnClickListener(new DialogDismissClickHandler(kanjiDialog, 1));
                    } else {
                        // The listed kana positions open nothing, and the return after this block
                        // covers both paths.
                        if (!(position == 108 || position == 43 || position == 44 || position == 48 || position == 49)) {
                            // soundReady is cleared before a new sample starts loading; soundId is
                            // replaced only when the raw resource exists and soundPool is set,
                            // otherwise the previous id is kept.
                            menuAlphabet.soundReady = false;
                            String kanaAudio = menuAlphabet.items.get(position).get("audio");
                            if (menuAlphabet.getResources().getIdentifier(kanaAudio, "raw", menuAlphabet.getPackageName()) != 0 && menuAlphabet.soundPool != null) {
                                menuAlphabet.soundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(kanaAudio, "raw", menuAlphabet.getPackageName()), 1);
                            }
                            View kanaView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_circle_select, null);
                            RelativeLayout kanaContent = kanaView.findViewById(R.id.content);
                            ImageView close = kanaView.findViewById(R.id.close);
                            TextView alphabet = kanaView.findViewById(2131297043);
                            TextView romaji = kanaView.findViewById(R.id.romaji);
                            ImageView play = kanaView.findViewById(R.id.play);

                            if (menuAlphabet.lightTheme) {
                                kanaContent.setBackgroundResource(R.drawable.background_dialog_white);
                                alphabet.setBackgroundResource(R.drawable.rounded_rectangle_ec_left);
                                romaji.setBackgroundResource(R.drawable.rounded_rectangle_ec_left);
                                alphabet.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                                romaji.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_snipe_light_2_v2));
                            } else {
                                kanaContent.setBackgroundResource(R.drawable.background_dialog_grey);
                                alphabet.setBackgroundResource(R.drawable.rounded_rectangle_ec_left_d);
                                romaji.setBackgroundResource(R.drawable.rounded_rectangle_ec_left_d);
                                alphabet.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text_dark));
                                romaji.setTextColor(menuAlphabet.getResources().getColor(R.color.loading_text_dark));
                            }

                            alphabet.setText(menuAlphabet.items.get(position).get("kana"));
                            romaji.setText(menuAlphabet.items.get(position).get("roomaji"));
                            // Stored on the owner so that actions 4 (play) and 5 (close) of the
                            // shared listener can reach it.
                            menuAlphabet.dialog = new AlertDialog.Builder(menuAlphabet).create();
                            menuAlphabet.dialog.setCancelable(true);
                            menuAlphabet.dialog.setView(kanaView);
                            menuAlphabet.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            menuAlphabet.dialog.show();
                            play.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 4));
                            close.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 5));
                        }
                        return;
                    }
                } else if (menuAlphabet.language.equals("ko")) {
                    // The Korean dialog reads all its text and resource names from the row map up
                    // front; a missing key gives null, and the getIdentifier calls receive it as
                    // the name.
                    menuAlphabet.soundReady = false;
                    String letterText = menuAlphabet.items.get(position).get("alphabet");
                    String letterText2 = menuAlphabet.items.get(position).get("alphabet2");
                    String wordText = menuAlphabet.items.get(position).get("word");
                    String imageName = menuAlphabet.items.get(position).get("image");
                    String wordPicName = menuAlphabet.items.get(position).get("wordpic");
                    String koreanAudio = menuAlphabet.items.get(position).get("audio");
                    if (menuAlphabet.getResources().getIdentifier(koreanAudio, "raw", menuAlphabet.getPackageName()) != 0 && menuAlphabet.soundPool != null) {
                        menuAlphabet.soundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(koreanAudio, "raw", menuAlphabet.getPackageName()), 1);
                    }
                    View koreanView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_korean_select, null);
                    ImageView close = koreanView.findViewById(R.id.close);
                    LinearLayout alphabetContent = koreanView.findViewById(R.id.content_alphabet_word);
                    TextView alphabetK = koreanView.findViewById(R.id.alphabet);
                    TextView alphabet2K = koreanView.findViewById(R.id.alphabet2);
                    ImageView letterImage = koreanView.findViewById(R.id.image);
                    LinearLayout wordContent = koreanView.findViewById(R.id.content_word_pic);
                    ImageView wordPic = koreanView.findViewById(R.id.word_pic);
                    TextView wordTextDialog = koreanView.findViewById(R.id.word_text);
                    ImageView playSound = koreanView.findViewById(R.id.play_sound);
                    alphabetContent.requestLayout();
                    // Both content blocks are set to 1.5 times contentWidth using integer maths,
                    // e.g. 301 * 3 / 2 = 451; multiplying first keeps the half step that dividing
                    // first would lose (301 / 2 * 3 = 450).
                    alphabetContent.getLayoutParams().width = menuAlphabet.contentWidth * 3 / 2;
                    letterImage.requestLayout();
                    letterImage.getLayoutParams().height = menuAlphabet.koreanImageSize;
                    letterImage.getLayoutParams().width = menuAlphabet.koreanImageSize;
                    wordContent.requestLayout();
                    wordContent.getLayoutParams().width = menuAlphabet.contentWidth * 3 / 2;
                    wordPic.requestLayout();
                    // The word picture's height is a third of contentWidth, truncated; its width
                    // stays as the layout sets it.
                    wordPic.getLayoutParams().height = menuAlphabet.contentWidth / 3;
                    playSound.requestLayout();
                    playSound.getLayoutParams().height = menuAlphabet.soundButtonSize;
                    playSound.getLayoutParams().width = menuAlphabet.soundButtonSize;

                    if (!menuAlphabet.largeScreen) {
                        alphabetK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80.0f);
                        alphabet2K.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                        wordTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                    } else {
                        alphabetK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120.0f);
                        alphabet2K.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);
                        wordTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);
                    }
                    alphabetK.setText(letterText);
                    alphabet2K.setText(letterText2);
                    // The letter image is set as a background while the word picture is set as the
                    // image source, so each scales in its own way.
                    letterImage.setBackgroundResource(menuAlphabet.getResources().getIdentifier(imageName, "drawable", menuAlphabet.getPackageName()));
                    wordPic.setImageResource(menuAlphabet.getResources().getIdentifier(wordPicName, "drawable", menuAlphabet.getPackageName()));
                    wordTextDialog.setText(wordText);
                    menuAlphabet.dialog = new AlertDialog.Builder(menuAlphabet).create();
                    menuAlphabet.dialog.setCancelable(true);
                    menuAlphabet.dialog.setView(koreanView);
                    menuAlphabet.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    menuAlphabet.dialog.show();
                    // Actions 6 (play) and 7 (close) of the shared listener.
                    playSound.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 6));
                    close.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 7));
                } else if (menuAlphabet.language.equals("th")) {
                    // Position 76 is checked before the lock, so it does nothing even when locked;
                    // from 40 upward rows need unlocking, e.g. 39 opens while 40 shows the
                    // options.
                    if (position == 76) {
                        return;
                    }
                    if (position >= 40 && !menuAlphabet.unlocked) {
                        menuAlphabet.showUnlockOptions();
                        return;
                    }
                    menuAlphabet.soundReady = false;
                    String thaiAudio = menuAlphabet.items.get(position).get("audio");
                    if (menuAlphabet.getResources().getIdentifier(thaiAudio, "raw", menuAlphabet.getPackageName()) != 0 && menuAlphabet.soundPool != null) {
                        menuAlphabet.soundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(thaiAudio, "raw", menuAlphabet.getPackageName()), 1);
                    }
                    View thaiView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_thai_select, null);
                    ImageView close = thaiView.findViewById(R.id.close);
                    TextView thai = thaiView.findViewById(R.id.thai);
                    TextView phonetic = thaiView.findViewById(R.id.phonetic);
                    TextView exampleT = thaiView.findViewById(2131297032);
                    ImageView soundTh = thaiView.findViewById(R.id.play_sound);

                    thai.requestLayout();
                    // All three Thai text views share thaiTextWidth so their columns line up.
                    thai.getLayoutParams().width = menuAlphabet.thaiTextWidth;
                    phonetic.requestLayout();
                    phonetic.getLayoutParams().width = menuAlphabet.thaiTextWidth;
                    exampleT.requestLayout();
                    exampleT.getLayoutParams().width = menuAlphabet.thaiTextWidth;
                    soundTh.requestLayout();
                    soundTh.getLayoutParams().height = menuAlphabet.soundButtonSize;
                    soundTh.getLayoutParams().width = menuAlphabet.soundButtonSize;

                    thai.setText(menuAlphabet.items.get(position).get("thai"));
                    phonetic.setText(menuAlphabet.items.get(position).get("phonetic"));
                    // Example text is shown only for rows below 44; for other rows the view is
                    // made INVISIBLE, which, unlike GONE, keeps its space in the layout.
                    if (position < 44) {
                        exampleT.setText(menuAlphabet.items.get(position).get("example"));
                    } else {
                        exampleT.setVisibility(View.INVISIBLE);
                    }
                    menuAlphabet.dialog = new AlertDialog.Builder(menuAlphabet).create();
                    menuAlphabet.dialog.setCancelable(true);
                    menuAlphabet.dialog.setView(thaiView);
                    menuAlphabet.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    menuAlphabet.dialog.show();
                    // Actions 8 (play) and 10 (close); nothing in this branch uses 9.
                    soundTh.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 8));
                    close.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 10));
                } else if (menuAlphabet.language.equals("vi")) {
                    // Rows 0 through 28 are free; any later row opens only when unlocked and
                    // otherwise shows the unlock options.
                    if (menuAlphabet.unlocked || position < 29) {
                        menuAlphabet.openAlphabet(position);
                    } else {
                        menuAlphabet.showUnlockOptions();
                    }
                } else {
                    // This branch handles any language code not matched above, reading the letter,
                    // word, image and audio names from the row map.
                    menuAlphabet.soundReady = false;
                    String defaultLetter = menuAlphabet.items.get(position).get("alphabet");
                    String defaultWord = menuAlphabet.items.get(position).get("word");
                    String defaultImage = menuAlphabet.items.get(position).get("image");
                    String defaultAudio = menuAlphabet.items.get(position).get("audio");
                    if (menuAlphabet.getResources().getIdentifier(defaultAudio, "raw", menuAlphabet.getPackageName()) != 0 && menuAlphabet.soundPool != null) {
                        menuAlphabet.soundId = menuAlphabet.soundPool.load(menuAlphabet, menuAlphabet.getResources().getIdentifier(defaultAudio, "raw", menuAlphabet.getPackageName()), 1);
                    }
                    View defaultView = menuAlphabet.getLayoutInflater().inflate(R.layout.dialog_alphabet_default_select, null);
                    ImageView close = defaultView.findViewById(R.id.close);
                    TextView alphabetD = defaultView.findViewById(R.id.alphabet1);
                    ImageView imageViewD = defaultView.findViewById(R.id.image);
                    TextView wordTextD = defaultView.findViewById(R.id.word_text);
                    ImageView playSoundD = defaultView.findViewById(R.id.play_sound);
                    // Large screens use largeImageSize for both the letter width and the square
                    // image; other screens use imageSize.
                    if (menuAlphabet.largeScreen) {
                        alphabetD.requestLayout();
                        alphabetD.getLayoutParams().width = menuAlphabet.largeImageSize;
                        imageViewD.requestLayout();
                        imageViewD.getLayoutParams().height = menuAlphabet.largeImageSize;
                        imageViewD.getLayoutParams().width = menuAlphabet.largeImageSize;
                    } else {
                        alphabetD.requestLayout();
                        alphabetD.getLayoutParams().width = menuAlphabet.imageSize;
                        imageViewD.requestLayout();
                        imageViewD.getLayoutParams().height = menuAlphabet.imageSize;
                        imageViewD.getLayoutParams().width = menuAlphabet.imageSize;
                    }
                    playSoundD.requestLayout();
                    playSoundD.getLayoutParams().height = menuAlphabet.soundButtonSize;
                    playSoundD.getLayoutParams().width = menuAlphabet.soundButtonSize;

                    if (!menuAlphabet.largeScreen) {
                        alphabetD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                        wordTextD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
                    } else {
                        alphabetD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100.0f);
                        wordTextD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
                    }

                    alphabetD.setText(defaultLetter);
                    // The name no_image means the row has no picture, and passing 0 to
                    // setBackgroundResource clears any background.
                    imageViewD.setBackgroundResource(!defaultImage.equals("no_image") ?
                            menuAlphabet.getResources().getIdentifier(defaultImage, "drawable", menuAlphabet.getPackageName()) : 0);
                    wordTextD.setText(defaultWord);
                    menuAlphabet.dialog = new AlertDialog.Builder(menuAlphabet).create();
                    menuAlphabet.dialog.setCancelable(true);
                    menuAlphabet.dialog.setView(defaultView);
                    menuAlphabet.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    menuAlphabet.dialog.show();
                    // Action 18 plays the sound and action 0 closes the dialog.
                    playSoundD.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 18));
                    close.setOnClickListener(new AlphabetDialogClickListener(menuAlphabet, 0));
                }
            }
            // Every branch of case 2 that does not return ends here.
            break;
            default: {
                VCMenuAlphabetZH menuAlphabetZH = (VCMenuAlphabetZH) owner;
                // The unlock flag is read from preferences on each click and defaults to false, so
                // a stored change takes effect on the next click without reopening the screen.
                boolean unlocked = menuAlphabetZH.preferences.getBoolean("DALVIVEL", false);
                // locked rows: check the purchase when online, otherwise tell the user to connect
                if (!unlocked && position >= 20) {
                    if (ConnectivityHelper.isOnline(menuAlphabetZH)) {
                        // The purchase check is asynchronous: CustomerInfoListener with kind 6
                        // gets the result later, and this click returns without opening anything.
                        CustomerInfoListener callback = new CustomerInfoListener(6, menuAlphabetZH);
                        Purchases sharedInstance = Purchases.getSharedInstance();
                        sharedInstance.getCustomerInfo(callback);
                        return;
                    }
                    Resources messageResources = menuAlphabetZH.getResources();
                    // The message resource name is built by appending the current language to
                    // is_con_int_, and the duration 1 equals Toast.LENGTH_LONG; if no such string
                    // exists, getIdentifier returns 0 and getString throws.
                    Toast.makeText(menuAlphabetZH.getApplicationContext(), menuAlphabetZH.getString(messageResources.getIdentifier("is_con_int_" + menuAlphabetZH.language, "string", menuAlphabetZH.getPackageName())), 1).show();
                    return;
                }
                // The open counter and the first visible row are written with commit(), which
                // saves them synchronously before the next activity is launched.
                menuAlphabetZH.checkCount++;
                int firstVisiblePosition = menuAlphabetZH.listView.getFirstVisiblePosition();
                SharedPreferences.Editor editor = menuAlphabetZH.preferences.edit();
                editor.putInt("MENU_POS_ALP_ZH", firstVisiblePosition);
                editor.putInt("CHECK_COUNT_M", menuAlphabetZH.checkCount);
                editor.commit();
                Intent intent = new Intent(menuAlphabetZH, VCAlphabetZH.class);
                // Row 0 starts the tone screen with no extras; the mode is passed only through
                // GAME_TYPE.
                if (position == 0) {
                    SharedPreferences.Editor tonesEditor = menuAlphabetZH.preferences.edit();
                    tonesEditor.putString("GAME_TYPE", "ZH_TONES");
                    tonesEditor.commit();
                    menuAlphabetZH.startActivity(intent);
                    menuAlphabetZH.applyTransition(true);
                    return;
                }
                // Every other row passes its map fields as extras, so a missing key becomes a null
                // extra.
                Intent pinyinIntent = new Intent(menuAlphabetZH, VCAlphabetZH.class);
                pinyinIntent.putExtra("ALPHABET", menuAlphabetZH.letterList.get(position).get("a"));
                pinyinIntent.putExtra("CHINESE", menuAlphabetZH.letterList.get(position).get("x"));
                pinyinIntent.putExtra("PHONETIC", menuAlphabetZH.letterList.get(position).get("x2"));
                pinyinIntent.putExtra("ENGLISH", menuAlphabetZH.letterList.get(position).get("e"));
                pinyinIntent.putExtra("SOUND", menuAlphabetZH.letterList.get(position).get("s"));
                pinyinIntent.putExtra("IMAGE", menuAlphabetZH.letterList.get(position).get("p"));
                SharedPreferences.Editor gameTypeEditor = menuAlphabetZH.preferences.edit();
                gameTypeEditor.putString("GAME_TYPE", "ZH_PINYIN");
                gameTypeEditor.commit();
                // GAME_TYPE is committed before startActivity, so ZH_PINYIN is already stored when
                // the new activity starts.
                menuAlphabetZH.startActivity(pinyinIntent);
                menuAlphabetZH.applyTransition(true);
                break;
            }
        }
    }
}
