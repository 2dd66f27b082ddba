/*
 * Pins the input rules that RegUtils enforces. Each test gives accepted values and rejected values
 * that sit right at the edges of a rule.
 */
package com.telbenex.jiayingedu;

import com.telbenex.jiayingedu.utils.RegUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules the login, register and profile screens check. */
public class RegUtilsTest {

    @Test
    public void mobileIsAnElevenDigitMainlandNumber() {
        assertTrue(RegUtils.isMobile("13800000000"));
        assertTrue(RegUtils.isMobile("19912345678"));
        // The prefix 12 fails while 13 and 19 pass. Lengths of 10 and 12, on either side of 11,
        // also fail.
        assertFalse(RegUtils.isMobile("12800000000"));
        assertFalse(RegUtils.isMobile("1380000000"));
        assertFalse(RegUtils.isMobile("138000000001"));
        assertFalse(RegUtils.isMobile("1380000000a"));
        assertFalse(RegUtils.isMobile(""));
    }

    @Test
    public void referralCodeIsLettersDigitsOrUnderscore() {
        assertTrue(RegUtils.isUserName("abc123"));
        assertTrue(RegUtils.isUserName("A_1"));
        assertFalse(RegUtils.isUserName("ab c"));
        assertFalse(RegUtils.isUserName("推荐码"));
        assertFalse(RegUtils.isUserName("a-b"));
        // 21 characters is too long, even though every one of them is an allowed character.
        assertFalse(RegUtils.isUserName("abcdefghij0123456789x"));
    }

    @Test
    public void trueNameIsChineseOnly() {
        assertTrue(RegUtils.isUserNameCn("张三"));
        assertTrue(RegUtils.isUserNameCn("欧阳娜娜"));
        assertFalse(RegUtils.isUserNameCn("Zhang"));
        assertFalse(RegUtils.isUserNameCn("张三1"));
        // A single space between two Chinese characters is enough to fail.
        assertFalse(RegUtils.isUserNameCn("张 三"));
        assertFalse(RegUtils.isUserNameCn(""));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(RegUtils.verifyPassword("abc123"));
        assertTrue(RegUtils.verifyPassword("Abcdef1234567890"));
        // Five and seventeen characters fail while six and sixteen pass, so both length bounds are
        // inclusive.
        assertFalse(RegUtils.verifyPassword("abc12"));
        assertFalse(RegUtils.verifyPassword("Abcdef12345678901"));
        assertFalse(RegUtils.verifyPassword("abc 123"));
        assertFalse(RegUtils.verifyPassword("abc@123"));
        // Chinese characters fail even though the length fits, so only letters and digits from the
        // accepted set count.
        assertFalse(RegUtils.verifyPassword("密码123456"));
    }
}
