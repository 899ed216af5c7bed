/*
 * Turns touch timing into a packet of bits. A press starts a frame and a countdown timer; each
 * release adds '1' bits for the time held, and each later press adds '0' bits for the gap, both
 * rounded to whole bit times. When the packet reaches the configured length, its start and end
 * bits are checked, the inner bits go to the decoder, and the listener receives either the framed
 * data or a failure message; a frame or packet that runs too long also fails. State is cleared
 * after every outcome. The timer's ticks report progress, and its finish forces a release.
 */
package com.gardeno.android.app.stamp;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/** Reads a stamp packet from the timing of touch events.
 *
 */

public final class StampReader implements View.OnTouchListener {

    private static final String TAG = "SnG_StampReader";

    /**
     * Every packet must begin and end with a pressed bit.
     */
    private static final String START_BIT_SEQUENCE = "1";
    private static final String END_BIT_SEQUENCE = START_BIT_SEQUENCE;

    private StampListener mListener;

    /**
     * Holds the bits received so far; mDurations keeps the raw millisecond length of each run,
     * separated by '|', for failure messages only.
     */
    private final StringBuilder mPacket = new StringBuilder();
    private final StringBuilder mDurations = new StringBuilder();
    /**
     * Defaults are 100 ms per bit and 13 bits per packet, including the start and end bits.
     */
    private int mOneBitTime = 100;
    private int mPacketLength = 13;

    /**
     * A value of 0 means no frame is in progress; onTouchDown and onTouchUp branch on this.
     */
    private long mStartTime = 0;
    private long mLastEventTime = 0;

    private long mReceptionTime;
    private CountDownTimer mTimer;

    private final StampDecoder mDecoder;
    /**
     * Selects detailed failure messages that include the packet, durations and timings. The
     * constructors shown always pass true.
     */
    private final boolean mExtraInfo;

    /**
     * Starts with the empty listener until setStampListener supplies a real one.
     */
    StampReader() {
        this(null);
    }

    private StampReader(final StampListener listener) {
        this(new ParityBitDecoder(), listener, true);
    }

    private StampReader(
            final StampDecoder decoder,
            final StampListener listener,
            final boolean extraInfo) {
        mListener = listener != null ? listener : new StampListener.EmptyStampListener();
        mDecoder = decoder;
        // With the defaults, (13 + 3) * 100 = 1600 ms. This and the timer are set again
        // by setConfiguration.
        mReceptionTime = (mPacketLength + 3) * mOneBitTime;

        mExtraInfo = extraInfo;

        mTimer = createTimer();
    }

    private CountDownTimer createTimer() {
        // Runs for the reception time plus 1 ms (1601 ms with the defaults) with a tick every
        // 16 ms. On finish it acts as a release, so a frame that never completes is reported
        // as too long.
        return new CountDownTimer(mReceptionTime + 1, 16) {
            @Override
            public void onFinish() {
                onTouchUp(SystemClock.uptimeMillis());
            }
            @Override
            public void onTick(long millisUntilFinished) {
                // Reports the elapsed share of the reception time: with 1200 ms left of 1600, this
                // gives (1 - 0.75) * 100 = 25.
                mListener.onStampProgress(Math.round((1.0f - (float) millisUntilFinished / (float) mReceptionTime) * 100.0f));
            }
        };
    }

    private void onTouchDown(final long time) {
        // A gap since the last event of at least the reception time abandons the old frame, so
        // this press falls through and starts a fresh one.
        if(mStartTime > 0 && time - mLastEventTime >= mReceptionTime) {
            reset();
        }

        if(mStartTime > 0) {
            final long period = time - mStartTime;
            if(period <= mReceptionTime) { // The gap since the last release is a run of '0' bits.
                receiveBits('0', time - mLastEventTime);
                mLastEventTime = time;
            }
            else { // Timeout limit is reached, notification of an incorrect signal sequence.
                // Reached when the latest gap was short but the frame as a whole has outrun the
                // reception time.
                final String statusString = mExtraInfo
                        ? String.format(Locale.US, "Stamp failed. Packet: %s.\nDurations: %s.\nPacket transmission lasts too long. Elapsed time - %d ms, the expected reception time - %d ms.", mPacket, mDurations, period, mReceptionTime)
                        : "Stamp data transmission lasts too long";

                mListener.onStampFailed(statusString);
                reset();
            }
        }
        else { // Beginning of a single stamp frame.
            // The first press sets both timestamps, so the first release measures its '1' run from
            // the frame start.
            mLastEventTime = mStartTime = time;
            mTimer.start();
        }
    }

    private void onTouchUp(final long time) {
        if(mStartTime > 0) { // Stamp frame has started.
            final long period = time - mStartTime;
            // Uses >= where onTouchDown uses <=, so a release at exactly the reception time fails.
            // The timer finishes 1 ms after that, so its forced release always ends here.
            if(period >= mReceptionTime) { // Timeout limit is reached, notification of an incorrect signal sequence.
                final String statusString = mExtraInfo
                    ? String.format(Locale.US, "Stamp failed. Packet: %s.\nDurations: %s.\nPacket transmission lasts too long. Elapsed time - %d ms, the expected reception time - %d ms.", mPacket, mDurations, period, mReceptionTime)
                    : "Stamp data transmission lasts too long";

                mListener.onStampFailed(statusString);
                reset();
            }
            else { // The time since the last press is a run of '1' bits.
                receiveBits('1', time - mLastEventTime);
                mLastEventTime = time;
            }
        }
        else
            reset();
    }

    private void receiveBits(final char stampValue, final long period) {
        // Rounds to whole bits: 260 ms at 100 ms per bit gives 3 bits. A run under 50 ms rounds to
        // 0 and is dropped without being logged, though the caller still advances the last event
        // time.
        int repeat = (int)Math.round((double)period / (double)mOneBitTime);
        if(repeat < 1)
            return;

        for(int i = 0; i < repeat; ++i)
            mPacket.append(stampValue);
        if(mDurations.length() > 0)
            mDurations.append('|');
        mDurations.append(period);

        final int length = mPacket.length();
        // Runs are appended whole, so a long final run can jump past the expected length.
        if(length > mPacketLength) {
            final String statusString = mExtraInfo
                    ? String.format(Locale.US, "Stamp failed. Packet: %s.\nDurations: %s.\nPacket length too large. Length - %d, the expected length - %d.", mPacket, mDurations, length, mPacketLength)
                    : "Stamp data length too large";

            mListener.onStampFailed(statusString);
            reset();
        }
        else if (length == mPacketLength) {
            final String packetData = mPacket.toString();
            if (packetData.startsWith(START_BIT_SEQUENCE) && packetData.endsWith(END_BIT_SEQUENCE)) {
                // Strips the start and end bits, so a 13-bit packet passes 11 inner bits to the
                // decoder.
                final String rawData = packetData.substring(
                        START_BIT_SEQUENCE.length(),
                        packetData.length() - END_BIT_SEQUENCE.length());
                final String decodedData = mDecoder.decode(rawData);
                if(decodedData != null) {
                    // The output is rewrapped in the frame bits; with ParityBitDecoder this is the
                    // full received packet.
                    mListener.onStampReceived(START_BIT_SEQUENCE + decodedData + END_BIT_SEQUENCE);
                }
                else {
                    final String statusString = mExtraInfo
                            ? String.format(Locale.US, "Stamp failed. Packet: %s.\nDurations: %s.\nInvalid packet.", mPacket, mDurations)
                            : "Invalid stamp data sequence";

                    mListener.onStampFailed(statusString);
                }
            }
            else {
                final String statusString = mExtraInfo
                        ? String.format(Locale.US, "Stamp failed. Packet: %s.\nDurations: %s.\nPacket starts or ends with wrong sequence. Should starts with - %s, and ends with - %s.", mPacket, mDurations, START_BIT_SEQUENCE, END_BIT_SEQUENCE)
                        : "Invalid start or end sequence";

                mListener.onStampFailed(statusString);
            }
            // Every packet that reaches full length ends the frame, whether it succeeded or
            // failed.
            reset();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for moves and other actions lets the view's own touch handling run.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getEventTime());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event.getEventTime());
                return true;
            default: return false;
        }
    }

    void reset() {
        mStartTime = 0;
        mLastEventTime = 0;
        mPacket.setLength(0);
        mDurations.setLength(0);
        // Canceling the timer keeps a pending finish from forcing a release into a cleared frame.
        mTimer.cancel();
    }

    // No parameter validation here.
    void setConfiguration(final int oneBitTime, final int dataLength) {
        // Clears any frame in progress, which also cancels the old timer before it is replaced.
        reset();

        // The bit rounding, the length checks, the reception time and the timer use these values.
        mOneBitTime = oneBitTime;
        mPacketLength = dataLength;
        // For example, 50 ms bits and 8-bit packets give (8 + 3) * 50 = 550 ms.
        mReceptionTime = (mPacketLength + 3) * mOneBitTime;
        // A CountDownTimer's duration is fixed when it is created, so a new timer is needed for
        // the new reception time.
        mTimer = createTimer();
    }

    void setStampListener(final StampListener stampListener) {
        // Null falls back to the empty listener, so the callbacks can be invoked without null
        // checks.
        mListener = stampListener != null ? stampListener : new StampListener.EmptyStampListener();
    }
}
