/*
 * Runs a pausable countdown driven by Handler messages. start fixes an end time on the
 * elapsed-realtime clock and posts a message. Each handled message ticks and posts the next one
 * until the end time passes, then calls onFinish. pause saves the remainder and makes the handler
 * drop messages, which ends the chain, and resume rebuilds the end time from that remainder and
 * posts again.
 */
package com.alvilio.note.helpers;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    
    private final long millisInFuture;
    
    
    private final long countdownInterval;

    
    private long stopTimeInMillis;

    private boolean cancelled = false;
    private long millisRemaining;
    private boolean paused = false;

    
    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }



    public final void cancel() {
        handler.removeMessages(MSG);
        cancelled = true;
    }

    public long pause(){
        // resume later adds this remainder to the clock, which pushes the end time back by the
        // length of the pause.
        millisRemaining = stopTimeInMillis-SystemClock.elapsedRealtime();
        paused = true;
        return millisRemaining;
    }
    public long resume(){
        stopTimeInMillis = SystemClock.elapsedRealtime()+millisRemaining;
        paused =false;

        // Removing queued messages first keeps resume from running two message chains at once.
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));

        return millisRemaining;
    }


    
    public final synchronized CountdownTimer start() {
        // A zero or negative duration finishes at once without posting any message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }

        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        cancelled = false;
        paused =false;
        return this;
    }


    
    public abstract void onTick(long millisUntilFinished);

    
    public abstract void onFinish();

    private static final int MSG = 1;


    
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                if(!paused){
                    final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < countdownInterval) {
                        // With less than one interval left there is no tick, just one wait until
                        // the end, when the next message calls onFinish.
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // The next tick is aimed one interval after this one began, and whole
                        // intervals are added if onTick ran long: interval 1000 with onTick taking
                        // 2300 ms gives -1300, then -300, then 700.
                        long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                        while (delay < 0) delay += countdownInterval;

                        // cancel may be called from inside onTick, when removeMessages had nothing
                        // to remove, and this flag then stops the reschedule.
                        if (!cancelled) {
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    }
                }

            }
        }
    };
}
