package app.ui;

/**
 * Marks the owner of a TileAdapter's tiles: VCMenuGameV3 implements it and sets itself as the
 * adapter's listener, which MenuGameHolder casts back to VCMenuGameV3.
 */
public interface GameMenuItem {
}
