/*
 * Runnable that plays a quiz's correct or wrong answer sound, with kind choosing the class the
 * stored Activity is cast to: 0 VCAlphabetQuiz, 1 VCGrammarQuiz, 2 XQuizGrammarAdj, 3
 * XQuizGrammarJA, 4 XQuizGrammarPVerbs, 5 XQuizGrammarVerbs, and any other value XQuizPhrase.
 * soundOn, soundPool and the two sound ids are read when run executes, not at construction, so the
 * runnable sees changes made after it is posted. A kind that does not match the activity's runtime
 * class throws ClassCastException.
 */
package app.ui;

import android.app.Activity;

import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

public final class SoundPlayRunnable implements Runnable
{
    /**
     * Must match the activity's runtime class; the switch below gives the mapping.
     */
    public final int kind;
    public final Activity activity;
    /**
     * True selects correctSoundId, false selects wrongSoundId.
     */
    public final boolean correct;

    public SoundPlayRunnable(Activity activity, boolean correct, int kind)
    {
        this.kind = kind;
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public final void run()
    {
        // Every branch follows the same rule: nothing plays when sound is off or soundPool is
        // null, correct chooses correctSoundId over wrongSoundId, and an id of 0 stops playback.
        switch (this.kind)
        {
            case 0:
                // soundOn is tested first, and soundPool is dereferenced for play only after its
                // null check passes.
                if (((VCAlphabetQuiz) this.activity).soundOn && ((VCAlphabetQuiz) this.activity).soundPool != null)
                {
                    // soundId is assigned in both branches, and a zero id returns from run
                    // entirely, so play never sees it.
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((VCAlphabetQuiz) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((VCAlphabetQuiz) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((VCAlphabetQuiz) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;

            // Kind 1 applies the same logic to VCGrammarQuiz's own fields.
            case 1:
                if (((VCGrammarQuiz) this.activity).soundOn && ((VCGrammarQuiz) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((VCGrammarQuiz) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((VCGrammarQuiz) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((VCGrammarQuiz) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;

            // Kind 2 reads XQuizGrammarAdj's fields.
            case 2:
                if (((XQuizGrammarAdj) this.activity).soundOn && ((XQuizGrammarAdj) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((XQuizGrammarAdj) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((XQuizGrammarAdj) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((XQuizGrammarAdj) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;

            // Kind 3 reads XQuizGrammarJA's fields.
            case 3:
                if (((XQuizGrammarJA) this.activity).soundOn && ((XQuizGrammarJA) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((XQuizGrammarJA) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((XQuizGrammarJA) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((XQuizGrammarJA) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;

            // Kind 4 reads XQuizGrammarPVerbs's fields.
            case 4:
                if (((XQuizGrammarPVerbs) this.activity).soundOn && ((XQuizGrammarPVerbs) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((XQuizGrammarPVerbs) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((XQuizGrammarPVerbs) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((XQuizGrammarPVerbs) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;

            // Kind 5 reads XQuizGrammarVerbs's fields.
            case 5:
                if (((XQuizGrammarVerbs) this.activity).soundOn && ((XQuizGrammarVerbs) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((XQuizGrammarVerbs) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((XQuizGrammarVerbs) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((XQuizGrammarVerbs) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                break;


            // Any kind other than 0 to 5, including negative values, treats the activity as
            // XQuizPhrase; as the last branch, it needs no break.
            default:
                // Here too, play uses full volume on both channels, priority 0, no loop and rate
                // 1, the same arguments as every other branch.
                if (((XQuizPhrase) this.activity).soundOn && ((XQuizPhrase) this.activity).soundPool != null)
                {
                    int soundId;

                    if (this.correct)
                    {
                        soundId = ((XQuizPhrase) this.activity).correctSoundId;

                        if (soundId == 0)
                            return;
                    }
                    else
                    {
                        soundId = ((XQuizPhrase) this.activity).wrongSoundId;

                        if (soundId == 0)
                            return;
                    }

                    ((XQuizPhrase) this.activity).soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
        }
    }
}
