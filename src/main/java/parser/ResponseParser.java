package parser;

import java.text.ParseException;

/**
 * Turns a response body into the request's result type.
 */
public interface ResponseParser<T> {

    T parse(String data) throws ParseException;
}
