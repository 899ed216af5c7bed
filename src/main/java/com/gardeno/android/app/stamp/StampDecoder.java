/*
 * Declares the decode step StampReader runs on a packet's inner bits, where null means rejected.
 */
package com.gardeno.android.app.stamp;

interface StampDecoder {

    String decode(String packetData);

}
