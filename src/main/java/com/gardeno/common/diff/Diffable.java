package com.gardeno.common.diff;

/**
 * getId identifies an item across lists; getContentHash decides whether its displayed content
 * changed.
 */
public interface Diffable {
    Object getId();

    int getContentHash();
}
