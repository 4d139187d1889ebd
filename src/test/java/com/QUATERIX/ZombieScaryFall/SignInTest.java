package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Sign-in: on every start, out on every stop; a screen asked for while out signs in instead. */
public class SignInTest extends GameTestBase {

    @Test
    public void signsInOnStartAndOutOnStop() {
        start();
        assertTrue(activity.isSignedIn());
        controller.pause().stop();
        assertFalse(activity.isSignedIn());

        activity.showLeaderBoard();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isSignedIn());
        controller.restart().resume();
        assertTrue(activity.isSignedIn());
    }
}
