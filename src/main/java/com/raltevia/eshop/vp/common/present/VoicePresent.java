/*
 * Binds a voice clip to a row layout. The row's width follows the clip length, the duration is
 * written into a text view, and a click starts or stops an AudioPlayer while the icon swaps
 * between an animated drawable and a static frame. Every bound row shares the single play field of
 * the one lazily created instance. A click on any row while a clip is playing stops that clip
 * instead of starting a new one. stopVoice stops and clears the player from outside, and setText
 * shows or hides a text view depending on whether its text is empty.
 */
package com.raltevia.eshop.vp.common.present;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.record.AudioPlayer;

public class VoicePresent {

    static VoicePresent instance;

    public static VoicePresent getInstance() {
        if (instance == null) {
            instance = new VoicePresent();
        }
        return instance;
    }

    public void play(final String voice, String second, LinearLayout parent, final ImageView voiceImageView, TextView textView) {
        // Defaults to the right-side icons and lets the method set the row's visibility from the
        // clip.
        play(voice, second, parent, voiceImageView, textView, false, true);
    }

    public void play(final String voice, String second, LinearLayout parent, final ImageView voiceImageView, TextView textView, boolean isLeft, boolean visibility) {
        if (parent == null) {
            return;
        }
        // When visibility is false, the row keeps whatever visibility the caller gave it.
        if (visibility) {
            parent.setVisibility(Pub.IsStringExists(voice) ? View.VISIBLE : View.GONE);
        }
        // Width grows by 3 per second on a base of 180. For example, second "10" gives 210, and
        // the fallback 0 gives 180.
        final int width = 3 * Pub.GetInt(second, 0) + 180;
        parent.getLayoutParams().width = width;

        // With no clip the row is still sized, but no duration text or click listener is set.
        if (Pub.IsStringEmpty(voice)) {
            return;
        }

        textView.setText(second + "″");
        parent.setOnClickListener(v -> {
            if (Pub.IsStringEmpty(voice)) {
                return;
            }
            // state 2: currently playing, so a second click stops playback
            if (play != null && play.getState() == 2) {
                play.stop();
                return;
            } else {
                // Each click that starts playback makes a new player and replaces the field, so
                // stop and stopVoice act only on the most recent one.
                play = new AudioPlayer() {
                    @Override
                    public void onStart() {
                        if (isLeft) {
                            voiceImageView.setImageResource(R.drawable.zzmusic_l);
                        } else {
                            voiceImageView.setImageResource(R.drawable.zzmusic);
                        }
                        // The cast requires zzmusic and zzmusic_l to be animation drawables.
                        AnimationDrawable drawable = (AnimationDrawable) voiceImageView.getDrawable();
                        drawable.start();
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onComplete() {
                        // Both completion and stop put back the matching static frame for the
                        // row's side.
                        if (isLeft) {
                            voiceImageView.setImageResource(R.drawable.zzmusic_l_3);
                            super.onComplete();
                        } else {
                            voiceImageView.setImageResource(R.drawable.zzmusic3);
                            super.onComplete();
                        }
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        if (isLeft) {
                            voiceImageView.setImageResource(R.drawable.zzmusic_l_3);
                        } else {
                            voiceImageView.setImageResource(R.drawable.zzmusic3);
                        }
                    }
                };
                // Strings that neither start with "http" nor contain the app package name are
                // treated as relative and prefixed with Pub.ImageAddress; all others are played as
                // given.
                if (!voice.startsWith("http") && !voice.contains(Pub.getAppPackageName())) {
                    play.start(Pub.ImageAddress + voice);
                } else {
                    play.start(voice);
                }
            }
        });
    }

    /**
     * Null views are ignored; empty text hides the view rather than showing an empty one.
     */
    public void setText(String desc, TextView tvContent) {
        if (tvContent == null) {
            return;
        }
        if (Pub.IsStringEmpty(desc)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(desc);
        }
    }

    private AudioPlayer play;

    /**
     * 停止播放
     */
    public void stopVoice() {
        // The reference is cleared only when the clip is playing; otherwise the last player is
        // kept.
        if (play != null && play.getState() == 2) {
            play.stop();
            play = null;
        }
    }
}
