/*
 * Wraps a scanned stamp link together with its offer id, card sync hash and stamp count. The raw
 * text is parsed once as a Uri, and the creation time is recorded once. From these it builds the
 * parameter map for the stamp request and the list of local Stamp rows. It also reports whether
 * the link is complete (isValid) or is a short link on the service's own host (isStub). Both
 * builders return empty results unless the Uri is absolute and hierarchical.
 */
package com.gardeno.android.app.domain.entity;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StampData
{
    /**
     * The creation time is captured here a single time, so repeated createStamps calls use the
     * same base time.
     */
    public StampData( final long offerId, final String cardSyncHash, final String data, final int count )
    {
        this.offerId = offerId;
        this.cardSyncHash = cardSyncHash;
        this.data = data;
        this.count = count;

        uri = Uri.parse( this.data );
        timestamp = System.currentTimeMillis();

        // A link needs all four of these query parameter names to pass isValid.
        requiredParams = CollectionsKt.listOf( new String[]{ "id", "h", "c", "r" } );
    }

    public final Map<String, String> createRequestParams()
    {
        // Opaque or relative text, such as "mailto:x" or "abc", yields an immutable empty map.
        // Only absolute hierarchical links get a mutable map, which keeps insertion order.
        final Map<String, String> params = uri.isHierarchical() && uri.isAbsolute() ? new LinkedHashMap<>()
                : MapsKt.emptyMap();
        if( uri.isHierarchical() && uri.isAbsolute() )
        {
            params.put( "card_sync_hash", cardSyncHash );
            params.put( "offer_id", String.valueOf( offerId ));
            params.put( "count", String.valueOf( count ));
            // A missing query parameter becomes an empty string instead of being left out. A built
            // map therefore always holds these seven keys.
            String value = this.uri.getQueryParameter( "id" );
            params.put( "id", value == null ? "" : value );
            value = this.uri.getQueryParameter( "h" );
            params.put( "h", value == null ? "" : value );
            value = this.uri.getQueryParameter( "c" );
            params.put( "c", value == null ? "" : value );
            value = this.uri.getQueryParameter( "r" );
            params.put( "r", value == null ? "" : value );
        }
        return params;
    }

    public final List<Stamp> createStamps()
    {
        // Relative or opaque links give an empty immutable list instead of stamps.
        final List<Stamp> stamps = uri.isHierarchical() && uri.isAbsolute() ? new ArrayList<>()
                : CollectionsKt.emptyList();

        if( uri.isHierarchical() && uri.isAbsolute() )
        {
            long idx = 0L;
            for ( int i = 0; i < count; i++ )
            {
                // The hash input is the offer id, then h, then the loop index, joined as text.
                // Offer 12 with h "ab" and i 0 hashes "12ab0".
                final String hash = StringUtils.sha1Hash( offerId
                        + (uri.getQueryParameter( "h" ) == null ? "" : uri.getQueryParameter( "h" )) + i );
                // idx adds milliseconds before the division to seconds. Base 1000999 with three
                // stamps gives 1000, 1001 and 1001.
                Stamp stamp = new Stamp( null, hash == null ? "" : hash,
                        offerId, null, null, cardSyncHash, (timestamp + idx) / 1000 );
                // Every stamp carries the full original link text as its receipt.
                stamp.setReceipt( data );
                stamps.add( stamp );
                idx++;
            }
        }

        return stamps;
    }

    public final String getCardSyncHash()
    {
        return cardSyncHash;
    }

    public final String getData()
    {
        return data;
    }

    public final int getCount()
    {
        return count;
    }

    public final Uri getUri()
    {
        return uri;
    }

    public final long getOfferId()
    {
        return offerId;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    // A link to the service's own host that lacks some of the required query parameters
    public final boolean isStub()
    {
        // The host must equal this value exactly, so a link with no host is never a stub. A link
        // on another host that lacks parameters is neither a stub nor valid.
        return Intrinsics.areEqual( uri.getHost(), "loyalty.example" )
                && !uri.getQueryParameterNames().containsAll( requiredParams );
    }

    public final boolean isValid()
    {
        // Every condition must hold. The required names only need to be present, so
        // "?id=&h=&c=&r=" with empty values still passes.
        return count > 0
                && !StringsKt.isBlank( cardSyncHash )
                && offerId > 0L
                && uri.isHierarchical() && uri.isAbsolute()
                && uri.getQueryParameterNames().containsAll( requiredParams );
    }

    @Override public String toString()
    {
        // The parsed Uri and the creation time are left out of this text.
        return "StampData(offerId=" + this.offerId + ", cardSyncHash='" + this.cardSyncHash + "', data='" + this.data + "', count=" + this.count + ')';
    }

    private final long offerId;
    private final String cardSyncHash;
    private final String data;
    private final int count;
    private final Uri uri;
    private final long timestamp;
    private final List<String> requiredParams;

    public static final class Companion
    {
        private Companion() { }
    }

    private static final String TAG = "StampData";
    public static final StampData.Companion Companion = new StampData.Companion();
}
