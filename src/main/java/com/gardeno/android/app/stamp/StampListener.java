package com.gardeno.android.app.stamp;

/** Interface for the stamp listeners that would be notified from the stamp reader.
 *
 */

public interface StampListener {

    /**
     * No-op listener used by StampReader in place of null, so callbacks need no null checks.
     */
    class EmptyStampListener implements StampListener {

        @Override
        public void onStampFailed(String statusString) { /* stub */ }

        @Override
        public void onStampProgress(int progressPercent) { /* stub */ }

        @Override
        public void onStampReceived(String stampData) { /* stub */ }

    }

    void onStampFailed(final String statusString);

    void onStampProgress(final int progressPercent);

    void onStampReceived(final String stampData);

}
