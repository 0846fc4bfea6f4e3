package com.brivitor.basic.global;

/**
 * Thrown when a server reply lacks what a parser reads from it.
 */
public class ApiParseException extends Exception {

    public ApiParseException(String message) {
        super(message);
    }
}
