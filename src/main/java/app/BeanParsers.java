/*
 * Supplies ResponseParser implementations that turn a response string into a bean, a list of beans
 * or the same string. Each factory call creates a new parser, and most bean parsers build a fresh
 * Gson per parse. They differ in how they fail: several rethrow as ParseException, the splash
 * pre-download parser logs and returns null, and the Plutus list parser returns null or an empty
 * list instead of throwing.
 */
package app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.advertise.splash.bean.AdvertZipReloadBean;
import com.tortemex.news2.advertise.splash.bean.SplashAdPreDownloadBean;
import com.tortemex.news2.bean.ShareConfigBean;
import com.tortemex.news2.bean.SubQueryUnit;
import com.tortemex.news2.bean.TokenCheckBean;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import parser.ResponseParser;
import ad.AdConstants;

public class BeanParsers {

    public static ResponseParser<ShareConfigBean> shareConfigParser() {
        return new ShareConfigParser();
    }

    public static ResponseParser<String> rawStringParser() {
        return new RawStringParser();
    }

    /**
     * Returns the concrete type rather than ResponseParser; the class's private constructor makes
     * this factory the only way to get one.
     */
    public static AdvertZipReloadParser advertZipReloadParser() {
        return new AdvertZipReloadParser();
    }

    public static ResponseParser<String> textParser() {
        return new TextParser();
    }

    public static ResponseParser<List<PlutusBean>> plutusListParser() {
        return new PlutusListParser();
    }

    public static ResponseParser<SplashAdPreDownloadBean> splashAdPreDownloadParser() {
        return new SplashAdPreDownloadParser();
    }

    public static ResponseParser<SubQueryUnit> subQueryUnitParser() {
        return new GsonParser<>(SubQueryUnit.class);
    }

    public static ResponseParser<TokenCheckBean> tokenCheckParser() {
        return new TokenCheckParser();
    }

    /**
     * stringParser and plainStringParser both create a PlainStringParser, so they behave the same.
     */
    public static ResponseParser<String> stringParser() {
        return new PlainStringParser();
    }

    public static ResponseParser<String> plainStringParser() {
        return new PlainStringParser();
    }

    /**
     * TextParser, PlainStringParser and RawStringParser each return their input unchanged, null
     * included, and never throw.
     */
    private static class TextParser implements ResponseParser<String> {

        @Override
        public String parse(String data) throws ParseException {
            return data;
        }
    }

    private static class PlainStringParser implements ResponseParser<String> {

        @Override
        public String parse(String data) throws ParseException {
            return data;
        }
    }

    private static class RawStringParser implements ResponseParser<String> {
        @Override
        public String parse(String data) throws ParseException {
            return data;
        }
    }

    /**
     * Used by subQueryUnitParser; the target class is fixed at construction and one Gson instance
     * serves every parse made by this object.
     */
    private static class GsonParser<T> implements ResponseParser<T> {

        Gson gson;
        Class<? extends T> beanClass;

        GsonParser(Class<? extends T> beanClass) {
            this.gson = new Gson();
            this.beanClass = beanClass;
        }

        @Override
        public T parse(String data) throws ParseException {
            try {
                return gson.fromJson(data, beanClass);
            } catch (Exception e) {
                e.printStackTrace();
                // Wrapping every exception lets callers handle a single checked type; the error
                // offset is always 0.
                throw new ParseException(e.getMessage(), 0);
            }
        }
    }

    private static class ShareConfigParser implements ResponseParser<ShareConfigBean> {
        @Override
        public ShareConfigBean parse(String data) throws ParseException {
            ShareConfigBean bean = null;
            Gson gson = new Gson();
            // A null body yields a null bean without calling Gson, while malformed JSON throws
            // ParseException.
            if (data != null) {
                try {
                    bean = gson.fromJson(data, ShareConfigBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ParseException(e.getMessage(), 0);
                }
            }
            return bean;
        }

    }

    private static class PlutusListParser implements ResponseParser<List<PlutusBean>> {

        @Override
        public List<PlutusBean> parse(String data) throws ParseException {
            ArrayList<PlutusBean> plutusBeanList = null;
            // Null or empty input returns null rather than an empty list.
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Text wrapped in brackets is read as an array of beans; anything else is read
                    // as one object and wrapped, so an object body gives a list of size 1.
                    if (data.startsWith("[") && data.endsWith("]")) {
                        plutusBeanList = new Gson().fromJson(data, new TypeToken<ArrayList<PlutusBean>>() {
                        }.getType());
                    } else {
                        PlutusBean plutusBean = new Gson().fromJson(data, PlutusBean.class);
                        if (plutusBean != null) {
                            plutusBeanList = new ArrayList<>();

                            plutusBeanList.add(plutusBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Failures are swallowed and give null, except the body [[]]: it passes the
                    // bracket check, Gson fails on the inner array where a bean object is
                    // expected, and this branch turns it into an empty list.
                    if ("[[]]".equals(data)) {
                        plutusBeanList = new ArrayList<>();
                    }
                }
            }

            return plutusBeanList;
        }
    }

    private static class SplashAdPreDownloadParser implements ResponseParser<SplashAdPreDownloadBean> {
        @Override
        public SplashAdPreDownloadBean parse(String data) throws ParseException {
            SplashAdPreDownloadBean bean = null;
            Gson gson = new Gson();
            // Unlike the other bean parsers, a failure here is logged through AdConstants and
            // yields null, so this parser never throws despite its signature.
            if (!TextUtils.isEmpty(data)) {
                try {
                    bean = gson.fromJson(data, SplashAdPreDownloadBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AdConstants.log("requestSplashAdSource fail : " + e.getMessage());
                }
            }
            return bean;
        }
    }

    private static class TokenCheckParser implements ResponseParser<TokenCheckBean> {
        @Override
        public TokenCheckBean parse(String data) throws ParseException {
            TokenCheckBean bean = null;
            Gson gson = new Gson();
            // Same contract as ShareConfigParser: null in gives null out, bad JSON throws
            // ParseException.
            if (data != null) {
                try {
                    bean = gson.fromJson(data, TokenCheckBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ParseException(e.getMessage(), 0);
                }
            }
            return bean;
        }
    }

    public static class AdvertZipReloadParser implements ResponseParser<AdvertZipReloadBean> {

        @Override
        public AdvertZipReloadBean parse(String data) throws ParseException {
            // No null check: the input goes straight to Gson, and any exception is rethrown as
            // ParseException.
            try {
                return new Gson().fromJson(data, AdvertZipReloadBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage(), 0);
            }
        }

        private AdvertZipReloadParser() {
        }
    }

}
