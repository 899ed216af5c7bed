/*
 * Checks even parity over a bit string whose last character is the parity bit, returning the
 * string unchanged on a match and null otherwise.
 */
package com.gardeno.android.app.stamp;

class ParityBitDecoder implements StampDecoder {

    private static final String TAG = "SnG_ParityBitDecoder";

    @Override
    public String decode(String encodedData) {
        int bitsCount = 0;
        for(int i = 0; i < encodedData.length() - 1; ++i) {
            if(encodedData.charAt(i) == '1')
                ++bitsCount;
        }
        // The count of '1' characters, parity bit included, must be even: "10111" has three ones
        // in its first four characters and ends in '1', so it passes, while "10110" returns null.
        return ((encodedData.charAt(encodedData.length() - 1) == '1' && (bitsCount % 2) == 1)
                || (encodedData.charAt(encodedData.length() - 1) == '0' && (bitsCount % 2) == 0))
                ? encodedData
                : null;
    }

}
