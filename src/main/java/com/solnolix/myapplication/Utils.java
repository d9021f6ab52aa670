/*
 * Holds two shared string constants: a password and a sender address.
 */
package com.solnolix.myapplication;

public class Utils {
    public static final String PASSWORD = "YOUR_PASSWORD_HERE";
    public static final String EMAIL = "sender@mail.example";
}
