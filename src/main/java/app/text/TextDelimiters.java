/*
 * Defines mark characters with consecutive codes from MARK_A to MARK_V, with one code skipped, and
 * MARK_W shares MARK_A's code. readDelimitedStrings ends a header at MARK_V then MARK_U, and it
 * treats marks from MARK_A up to MARK_V as field tags.
 */
package app.text;

/**
 * Stores the delimiters used to structure schematic text
 */
public interface TextDelimiters {

    //mark characters
    final char
    MARK_A = (char)233,
    MARK_B = (char)234,
    MARK_C = (char)235,
    MARK_D = (char)236,
    MARK_E = (char)237,
    MARK_F = (char)238,
    MARK_G = (char)239,
    MARK_H = (char)240,
    //241 is skipped
    MARK_I = (char)242,
    MARK_J = (char)243,
    MARK_K = (char)244,
    MARK_L = (char)245,

    MARK_M = (char)246,
    MARK_N = (char)247,
    MARK_O = (char)248,
    MARK_P = (char)249,
    MARK_Q = (char)250,
    MARK_R = (char)251,
    MARK_S = (char)252,
    MARK_T = (char)253,
    MARK_U = (char)254,
    MARK_V = (char)255,

    MARK_W = (char)233;


    static final String SEPARATOR_TAG = "s2"; //separator tag


}
