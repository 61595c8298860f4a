/*
 * Holds two constant character pools, the 52 ASCII letters (lowercase first, then uppercase) and
 * the ten digits, each returned by a static getter.
 */
package unnamed;

public class CharacterSets {

    // 定义一个常量字符串 LOWER_UPPER_ALPHABET，用于存储所有的小写字母和大写字母
    private static final String LOWER_UPPER_ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // 定义一个常量字符串 DIGITS，用于存储所有的数字0-9
    private static final String DIGITS = "0123456789";

    /**
     * 获取小写和大写字母的字符串
     *
     * @return 返回一个字符串，包含所有的小写字母和大写字母
     */
    public static String getLowerUpperAlphabet() {
        return LOWER_UPPER_ALPHABET;
    }

    /**
     * 获取数字的字符串
     *
     * @return 返回一个字符串，包含所有的数字0-9
     */
    public static String getDigits() {
        return DIGITS;
    }
}
