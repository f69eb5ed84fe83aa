/*
 * Checks the SdkManager calls that need no ad network. An event with one parameter reaches the
 * Firebase output, the two pages open as VIEW intents on SdkConfig's URLs, and rating ends in a
 * logged failure with no Play Store.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SdkTest extends GameTest {
    @Test
    public void eventReachesFirebaseWithItsParameter() {
        startGame();
        // initSdk comes before the event, as the game calls them.
        SdkManager.initSdk(true);
        SdkManager.onEventObject("level_up", "level", "3");
        assertTrue(printed().contains("[firebase] level_up {level=3}"));
    }

    @Test
    public void pagesOpenInABrowser() {
        AppActivity game = startGame().get();
        SdkManager.showKeFu();
        // Started intents are taken in order, so the first is the customer-service page and the
        // second the agreement.
        Intent kefu = shadowOf(game).getNextStartedActivity();
        SdkManager.showUserProxy();
        Intent agreement = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kefu.getAction());
        assertEquals("https://example.com/support", kefu.getDataString());
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("https://example.com/agreement", agreement.getDataString());
    }

    @Test
    public void ratingWithoutPlayStoreEndsInALoggedFailure() throws InterruptedException {
        startGame();
        SdkManager.launchGooglePlayScore();
        // The rating answer arrives asynchronously, so this polls the log for up to 10 s for a
        // failure carrying a throwable.
        waitFor(() -> ShadowLog.getLogsForTag("SdkManager").stream()
                .anyMatch(log -> log.msg.contains("review flow not available") && log.throwable != null));
    }
}
