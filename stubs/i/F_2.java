// Stand-in for appcompat's SubMenuBuilder (type only).
package i;

public class F_2 {
}
