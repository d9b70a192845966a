// Stand-in for appcompat's SubMenuBuilder (type only).
package androidx.appcompat.view.menu;

public class SubMenuBuilder {
}
