/*
 * Stateless static helpers for text used across the app: format checks for nicknames, email
 * addresses, 11-digit cell numbers, codes and tokens; formatters that show counts and prices in 万
 * and 亿 units with one decimal; width- and length-based truncation; joining of iterators; radix
 * conversion of numeric ids; and a banned-nickname lookup against a "|"-separated asset file. The
 * only shared state is the constant patterns and thresholds. Some helpers build on others:
 * buildURLBySeparator on baseString, isNumberic on isAsciiNumeric, getPushMessageNewsNum on
 * isBiggerThan99 and isInterceptedNickName on readAssetsTxt. Many methods catch their own
 * exceptions and return "", null or a default instead of throwing.
 */
package com.tortemex.news2.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

/**
 * 
 * 工具类
 *
 */
public class StringUtil {
    private static final String PATTERN_EMAIL = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$";
    
    /**
     * Exactly 11 ASCII digits with a leading 1, e.g. "13800000000"; spaces, dashes or a country
     * prefix make it fail.
     */
    private static final String PATTERN_CELL_PHONE = "^1\\d{10}$";
    
    /**
     * Digit alphabet for baseString: the remainder of each division is used directly as an index,
     * so radixes up to 36 are covered.
     */
    private static final String BASE_MAX = "0123456789abcdefghijklmnopqrstuvwxyz";
    
    /**
     * Unit thresholds for 万 (10^4) and, with HUNDRED_MILLION, 亿 (10^8).
     */
    private static final int TEN_THOUSAND = 10000;
    
    private static final int MILLION = 1000000;
    
    /**
     * Its value is 1000; getTimesStr, getVoteJionReadNumStr and getGoodsPriceFrom divide the
     * remainder below 10000 by it to get the single decimal digit shown for 万 values, e.g. 3456 /
     * 1000 = 3.
     */
    private static final int HUNDRED = 1000;
    
    private static final int HUNDRED_MILLION = 100000000;
    
    /**
     * Private constructor: all members are static, so no instances are made.
     */
    private StringUtil(){}
    
    /**
     * URLEncoder turns spaces into "+", so the replace step swaps them for "%20"; a literal "+" in
     * the input is already encoded as "%2B" and is untouched, e.g. "a b+c" becomes "a%20b%2Bc".
     * Null or empty input is returned as is, and an encoding failure yields "".
     */
    public static String encodeGetParamsByUTF_8(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        try {
            String encodeStr =  URLEncoder.encode(str,"UTF-8");
            return encodeStr.replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    /**
     * Accepts one or more ASCII letters, digits or CJK ideographs in U+4E00 to U+9FA5 and nothing
     * else, so spaces, underscores and punctuation fail; null or empty is false.
     */
    public static boolean isUsableNickName(String str){
        
        if(TextUtils.isEmpty(str)){
            return false;
        }
        
        String nickNamePattern = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(nickNamePattern);
    }
    
    /**
     * Keeps end - 1 characters from start and appends "..." only when the text is longer than end:
     * "abcdefg" with 0, 5 gives "abcd...". Text of length end or less comes back unchanged, and
     * null or empty gives null. A start outside the text is caught and logged, leaving str
     * unchanged.
     */
    public static String subString(String str,int start,int end){
        if(TextUtils.isEmpty(str)){
            return null;
        }
        int subEnd;
        if(str.length() > end){
            subEnd = end;
        }else{
            subEnd = str.length();
        }
        try {
            // When str is longer than end, subEnd was set to end above, so this test holds exactly
            // for over-long text.
            if(subEnd == end && str.length() > end){
                subEnd--;
                str = str.substring(start, subEnd) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    
    /**
     * The first length characters get headColor at 1.34 times size, and the rest get restColor. A
     * length beyond the text is caught, which leaves only the spans set before the failure.
     */
    public static SpannableString setSpan(String name,int headColor,int length,int restColor){
        SpannableString spannable = new SpannableString(name);
        try {
            spannable.setSpan(new ForegroundColorSpan(headColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.34f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(restColor), length, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * Same pattern as isUsableNickName: ASCII letters, digits and U+4E00 to U+9FA5 only.
     */
    public static boolean isLetterDigitOrChinese(String str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }
    
    /**
     * The trimmed text needs at least five characters and "AA" at both ends, so "AAxAA" passes
     * while "AAAA", whose ends overlap, fails.
     */
    public static boolean isValuedRequireMentCode(String str){
        return !TextUtils.isEmpty(str) && str.trim().length() > 4
                && str.trim().startsWith("AA") && str.trim().endsWith("AA");
    }
    
    /**
     * Counts the untrimmed length, so any text of 1 to 255 characters passes, including text of
     * only spaces.
     */
    public static boolean isValuedSearchWord(String str){
        return !TextUtils.isEmpty(str) && str.length() < 256;
    }
    
    /**
     * 验证token是否以fhl开头
     *
     * @param str
     * @return
     */
    public static boolean isValuedIfengToken(String str){
        // Leading and trailing whitespace is trimmed first, so " fhl..." also passes.
        return !TextUtils.isEmpty(str) && str.trim().startsWith("fhl");
    }
    
    public static boolean isValuedEmailStr(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        Pattern emailPattern = Pattern.compile(PATTERN_EMAIL);
        return emailPattern.matcher(str).matches();
    }
    
    public static boolean isValuedChineseCellPhoneNumber(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        Pattern cellPhonePattern = Pattern.compile(PATTERN_CELL_PHONE);
        return cellPhonePattern.matcher(str).matches();
    }
    
    /**
     * 拼接用户阅读记录字段
     * @param objs
     * @return
     */
    public static String createUserReadRecordBy(String ... objs){
        // No arguments gives "" rather than "<>".
        if(objs == null || objs.length == 0){
            return "";
        }
        StringBuilder recordBuilder = new StringBuilder("<");
        for(int i=0;i<objs.length;i++){
            // Null or empty items still take a slot between commas, so ("a", null, "c") gives
            // "<a,,c>".
            if(TextUtils.isEmpty(objs[i])){
                recordBuilder.append("");
            }else{
                recordBuilder.append(objs[i]);
            }
            
            if(i < objs.length - 1){
                recordBuilder.append(",");
            }
        }
        recordBuilder.append(">");
        return recordBuilder.toString();
    }
    
    /**
     * Joins the remaining items, placing separator only between them: ["a","b"] with "," gives
     * "a,b". A null iterator or empty separator gives "", and the iterator is consumed. A null
     * item is appended as the text "null".
     */
    public static String appendListBySeparator(Iterator<String> iterator,String separator){
        if(iterator == null || TextUtils.isEmpty(separator)){
            return "";
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            while(iterator.hasNext()){
                stringBuilder.append(iterator.next());
                if(iterator.hasNext()){
                    stringBuilder.append(separator);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
        }
        
        return "";
    }
    
    /**
     * Like appendListBySeparator, but each item first goes through baseString with radix 36: "100"
     * and "35" with "," give "2s,z". A non-empty item that is not a decimal long makes
     * Long.valueOf throw, and the catch discards everything built so far and returns "".
     */
    public static String buildURLBySeparator(Iterator<String> iterator,String separator){
        if(iterator == null || TextUtils.isEmpty(separator)){
            return "";
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            while(iterator.hasNext()){
                String str = iterator.next();
                String baseString = baseString(str, 36);
                stringBuilder.append(baseString);
                if(iterator.hasNext()){
                    stringBuilder.append(separator);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
        }
        return "";
    }
    
    public static String clearBlankCharacterFrom(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        // The pattern also matches the empty string, but replacing empty matches with "" changes
        // nothing, so the net effect is removal of all whitespace: " a b\n" becomes "ab".
        return str.replaceAll("\\s*", "");
    }
    
    public static String replaceSPaceAndEnterChar(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        // Removes every whitespace character, tabs and line breaks included.
        return str.replaceAll("[\\s\t\n\r]", "");
    }
    
    /**
     * Returns defaultValue for null, empty or unparsable text such as "12a" or a value beyond int
     * range; parse failures are logged.
     */
    public static int safeParseStringToInt(String str,int defaultValue){
        if(TextUtils.isEmpty(str)){
            return defaultValue;
        }
        try {
            defaultValue = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
    
    /**
     * Converts a decimal string to radix rootNum by pushing each remainder's digit onto a stack
     * and popping them so the most significant digit comes first: "100" in radix 36 gives 28 ->
     * 's', then 2 -> '2', so "2s". Empty input or a radix above 36 returns number unchanged;
     * non-numeric text throws NumberFormatException from Long.valueOf.
     */
    public static String baseString(String number,int rootNum){
        if(TextUtils.isEmpty(number) || rootNum > 36){
            return number;
        }
        
        long toBeBasedNumber = Long.valueOf(number);
        
        StringBuilder baseStringNum = new StringBuilder();
        
        Stack<Character> stack = new Stack<Character>();
        
        // The loop below does not run for zero, so its single digit "0" is pushed here.
        if(toBeBasedNumber == 0){
            stack.push(BASE_MAX.charAt(0));
        }
        while(toBeBasedNumber != 0){
            stack.push(BASE_MAX.charAt((int) (toBeBasedNumber % rootNum)));
            toBeBasedNumber /= rootNum;
        }
        
        while(!stack.isEmpty()){
            baseStringNum.append(stack.pop());
        }
        return baseStringNum.toString();
    }
    
    /**
     * True only when every character is an ASCII digit, so signs, decimal points and spaces fail:
     * "-1" is false.
     */
    public static boolean isNumberic(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        int size = number.length();
        for(int i=0;i<size;i++){
            if(!isAsciiNumeric(number.charAt(i))){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Turns a transparency percentage into an ARGB hex colour on black: alpha = round((100 - v) *
     * 255 / 100) as two upper-case hex digits. For "70": 30 * 255 / 100 = 76.5, rounded to 77 =
     * 0x4D, giving "#4D000000"; "0" gives "#FF000000". Unparsable text, null included, falls back
     * to alpha "4D".
     */
    public static String getAlphaFromString(String alphaColor){
        String alpha = "";
        /*Color趋势是0-->255 这里使用Alpha车轮上的车轮刻度是0-->100*/
        try {
            int valAlpha = Integer.parseInt(alphaColor);
            alpha = Integer.toHexString(Math.round((100-valAlpha) * 255 * 1.0f / 100));
            // Integer.toHexString drops the leading zero for values below 16, e.g. 5 becomes "5",
            // so one is added to keep two alpha digits.
            if(alpha.length() < 2){
                alpha = "0" + alpha;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            /*默认 60%*/
            alpha = "4D";
        }
        String tempColor = "000000";
        alpha = alpha.toUpperCase();
        return "#"+alpha+tempColor;
    }
    
    /*
     * 以万、亿为单位，截取1位小数
     */
    public static String getTimesStr(String str) {
        // Null or empty gives ""; zero or negative counts give "0" and counts under 10000 are
        // printed whole.
        if(TextUtils.isEmpty(str)){
            return "";
        }
        
        try {
            StringBuilder stringBuilder = new StringBuilder();
            long times = Long.parseLong(str);
            if(times <= 0){
                stringBuilder.append(0);
            }else if(times >= 0 && times < TEN_THOUSAND){
                stringBuilder.append(times);
            }else if(times >= TEN_THOUSAND && times < HUNDRED_MILLION){
                
                // The decimal is the thousands digit, cut off rather than rounded: 123456 gives 12
                // and 3456 / 1000 = 3, so "12.3万"; 10000 gives "1.0万".
                long wan = times / TEN_THOUSAND;
                long baiQian = (times % TEN_THOUSAND) / HUNDRED;
                
                stringBuilder.append(wan);
                stringBuilder.append(".");
                stringBuilder.append(baiQian);
                stringBuilder.append("万");
                
            }else if(times >= HUNDRED_MILLION){
                // One decimal from the ten-millions digit: 250000000 gives 2 and 50000000 /
                // 10000000 = 5, so "2.5亿".
                long yi = times / HUNDRED_MILLION;
                long baiWan = (times % HUNDRED_MILLION) / (HUNDRED_MILLION / 10);
                
                stringBuilder.append(yi);
                stringBuilder.append(".");
                stringBuilder.append(baiWan);
                stringBuilder.append("亿");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Text that is not a long, e.g. "1.5", is logged and ends here.
        return "";
    }
    
    //超过99时显示99
    public static String getPushMessageNewsNum(String unreadNewsNum) {
        // Values that are not integers, null included, fail the test in isBiggerThan99 and are
        // returned unchanged.
        return isBiggerThan99(unreadNewsNum) ? "99" : unreadNewsNum;
    }

    /**
     * Any parse failure, including null or empty text, is swallowed and counts as not bigger.
     */
    public static boolean isBiggerThan99(String newsNum) {
        boolean bigger = false;
        
        try {
            bigger = Integer.parseInt(newsNum) > 99;
        } catch (Exception e) {
        }
        
        return bigger;
    }
    
    /**
     * 处理投票参与阅读数：四舍五入保留1位小数
     * @param str
     * @return
     */
    public static String getVoteJionReadNumStr(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        
        try {
            StringBuilder stringBuilder = new StringBuilder();
            long times = Long.parseLong(str);
            if(times <= 0){
                stringBuilder.append(0);
            }else if(times < TEN_THOUSAND){// 小于 1万
                stringBuilder.append(times);
            }else if(times < MILLION){// 小于100万
            	// From 10000 to 999999 the count is divided into 万 and rounded half-up to one
            	// decimal: 12345 gives 1.2345 -> 1.2, so "1.2万".
            	BigDecimal bigDecimal = new BigDecimal(times/ (double)TEN_THOUSAND);
            	double retValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//指定保留一位小数点
            	stringBuilder.append(retValue);
            	stringBuilder.append("万");
            }else if(times < HUNDRED_MILLION) {// 小于1亿
                // From one million up to 1e8 no decimal is shown; the thousands digit rounds wan
                // up when it is 5 or more: 1234567 gives 123 with digit 4, so "123万", and 99995000
                // rounds 9999 up to 10000, printed as "1亿".
                long wan = times / TEN_THOUSAND;
                long baiQian = (times % TEN_THOUSAND) / HUNDRED;
                
                if(baiQian >= 5) {
                	++wan;
                	if(wan == TEN_THOUSAND) {// 超过了1亿
                		stringBuilder.append(1);
                		stringBuilder.append("亿");
                	}else {
                		stringBuilder.append(wan);
                		stringBuilder.append("万");
                	}
                }else {
                	stringBuilder.append(wan);
                	stringBuilder.append("万");
                }
            }else {// 大于1亿
            	// At 1e8 and above the 亿 value is truncated: 250000000 gives "2亿".
            	long yi = times / HUNDRED_MILLION;
                stringBuilder.append(yi);
                stringBuilder.append("亿");
            }
            // Strips every ".0", so 10.0 from 100400 shows as "10万" and 1.0 from 10000 as "1万".
            return stringBuilder.toString().replace(".0", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }

    
    /**
     * Reads assets/<fileName>.txt into a buffer sized by available() with one read call and
     * decodes it as UTF-8; an IOException is logged and yields "".
     */
    private static String readAssetsTxt(Context context  , String fileName){  
        try {  
            //Return an AssetManager instance for your application's package  
            InputStream is = context.getAssets().open(fileName+".txt");  
            int size = is.available();  
            // Read the entire asset into a local byte buffer.  
            byte[] buffer = new byte[size];  
            is.read(buffer);  
            is.close();  
            // Convert the buffer into a string.  
            return  new String(buffer,"utf-8");  
        } catch (IOException ex) {  
            ex.printStackTrace();  
        }  
        return "";  
    }  
    
    /**
     * True only when name equals, character for character, one of the entries of the
     * intercepted_word asset split on "|"; entries are not trimmed, so case and surrounding
     * whitespace matter. The asset is read again on every call, and a missing or empty asset means
     * no name is blocked.
     */
    public static boolean isInterceptedNickName(Context context  , String name){
        
        final String INTERCEPTOR_WORD_FILE_NAME = "intercepted_word";
        // Escaped because String.split takes a regex, in which a bare "|" would match the empty
        // string.
        final String INTERCEPTOR_WORD_SEPARATOR = "\\|";
        
        
        String filterWordStr = readAssetsTxt(context, INTERCEPTOR_WORD_FILE_NAME);
        if(TextUtils.isEmpty(filterWordStr)){
            // 没有过滤词
            return false;
        }
        String []  filterWordArray= filterWordStr.split(INTERCEPTOR_WORD_SEPARATOR);
        for(String filterword : filterWordArray){
            if(TextUtils.equals(filterword, name)){
                // 是过滤词
                return true;
            }
        }
        
        return false;        
    }
    
    /**
     * A non-negative price always gets two decimals: 1234 splits into 12, 3 and 4, so "12.34"; 5
     * gives "0.05".
     */
    public static String getShowingPriceStr(int price) {
        // 参数price默认单位为分，需转换成元显示
        int _yuan , _jiao , _fen;
        _yuan = price / 100;
        int remainder = price % 100;
        _jiao = remainder / 10;
        _fen = remainder % 10;
        return new StringBuilder(String.valueOf(_yuan)).append(".").append(String.valueOf(_jiao))
                .append(String.valueOf(_fen)).toString();
        
    }
    /**
     * 获取子string
     * @param str
     * @param length
     * @return
     */
    public static String getStr(String str, int length) {
        
        // Null becomes "", which the length check or the loop then returns as "".
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        
        // Width counts CJK ideographs as 1 and any other character as 0.5; characters are taken
        // until the width reaches length. With "ab中文" and 2, a and b bring it to 1 and 中 to 2, so
        // "ab中" is returned. Text with fewer characters than length is returned whole.
        float width = 0;
        String mmText;
        int strLength = str.length();
        int i;
        
        if (strLength < length) {
            return str;
        }
        
        for (i = 0; i < strLength && !(width >= length); i++) {
            if (!isChineseCharacter(str.charAt(i))) {
                width += 0.5;
            } else {
                width = width + 1;
            }
        }
        mmText = str.substring(0, i);
        return mmText;
        
    }
    
    /**
     * 判断是否是汉字
     * @param character char字符
     * @return true表示是汉字,否则不是汉字
     */
    public static boolean isChineseCharacter(Character character) {
        // Range U+4E00 to U+9FBB, a little wider than the U+9FA5 limit of the nickname patterns.
        return (character >= '\u4E00' && character <= '\u9FBB');
    }
    
    public static boolean isAsciiAlpha(char c) {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }
    
    public static boolean isAsciiNumeric(char c) {
        return c >= '0' && c <= '9';
    }
    
    /**
     * Rounds to whole fen first, so 12.5 gives 1250 and "12.50", 3 gives "3", and 3.05 gives
     * "3.05" with fen zero-padded. From one million yuan the value is shown in 万 with the
     * thousands digit as a truncated decimal and fen dropped: 1234567 gives "123.4万", 2000000
     * gives "200万".
     */
    public static String getGoodsPriceFrom(double price){
        StringBuilder stringBuilder = new StringBuilder();
        long cents = Math.round(price * 100L);
        long yuan = cents / 100L;
        long fen = cents % 100L;
        if(yuan < MILLION){
            stringBuilder.append(yuan);
            
            if(fen > 0){
                stringBuilder.append(".");
                stringBuilder.append(fen < 10 ? "0" + fen : String.valueOf(fen));
            }
        }else{
            long wan = yuan / TEN_THOUSAND;
            long yushu = (yuan % TEN_THOUSAND) / HUNDRED;
            
            stringBuilder.append(wan);
            
            if(yushu > 0){
                stringBuilder.append(".");
                stringBuilder.append(yushu);
            }
            
            stringBuilder.append("万");
        }
        return stringBuilder.toString();
    }
    
    /**
      * TextView显示内容指定长度(超出部分用省略号代替)
      * 
      * @param str
      *            TextView内容
      * @param len
      *            最大显示长度
      * @return
      */
     public static String transTextLimitByMaxLength(String str,int len){
        // Null, empty or a non-positive len leave str unchanged; otherwise text longer than len
        // keeps its first len characters plus "...": "abcdef" with 3 gives "abc...".
        if(!TextUtils.isEmpty(str) && len > 0){
            if(str.length() > len){
                str = str.substring(0, len)+"...";
            }
        }
         return str;
     }
     
}
