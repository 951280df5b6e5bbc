/*
 * Checks PrefStore's defaults, per-memo storage and removal. Memo 3's values are set, read back,
 * shown not to affect memo 30, and then removed back to defaults, and app-wide settings are
 * checked against their defaults.
 */
package org.garvivo.android.kannyanbigmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefStoreTest {

    private final PrefStore preferences = PrefStore.getInstance();

    /**
     * These are the defaults every unset memo must report: empty text, alarm off, alarm sound on,
     * time 0, opacity 100, text size 1, and 0 for the rest.
     */
    private void assertMemoDefaults(int memoId) {

        assertEquals("", preferences.getMemoContents(memoId));
        assertFalse(preferences.isMemoAlarm(memoId));
        assertTrue(preferences.isMemoAlarmSound(memoId));
        assertEquals(0, preferences.getMemoAlarmTime(memoId));
        assertEquals(0, preferences.getMemoCharacter(memoId));
        assertEquals(100, preferences.getMemoOpacity(memoId));
        assertEquals(0, preferences.getMemoSticky(memoId));
        assertEquals(0, preferences.getMemoTextColorIndex(memoId));
        assertEquals(1, preferences.getMemoTextSize(memoId));
    }

    @Test
    public void memoValuesAreKeptPerMemoAndRemovedBackToDefaults() {

        // Memo 3 starts at its defaults, so the values read later can only come from the setters.
        assertMemoDefaults(3);

        preferences.setMemoContents(3, "memo");
        preferences.setMemoAlarm(3, true);
        preferences.setMemoAlarmSound(3, false);
        preferences.setMemoAlarmTime(3, 1234L);
        preferences.setMemoCharacter(3, 2);
        preferences.setMemoOpacity(3, 40);
        preferences.setMemoSticky(3, 1);
        preferences.setMemoTextColorIndex(3, 5);
        preferences.setMemoTextSize(3, 2);

        // Each getter must return exactly what its setter stored, across string, boolean, long and
        // int values.
        assertEquals("memo", preferences.getMemoContents(3));
        assertTrue(preferences.isMemoAlarm(3));
        assertFalse(preferences.isMemoAlarmSound(3));
        assertEquals(1234L, preferences.getMemoAlarmTime(3));
        assertEquals(2, preferences.getMemoCharacter(3));
        assertEquals(40, preferences.getMemoOpacity(3));
        assertEquals(1, preferences.getMemoSticky(3));
        assertEquals(5, preferences.getMemoTextColorIndex(3));
        assertEquals(2, preferences.getMemoTextSize(3));

        // 別のメモ (ID 30 は "3" で始まる) には影響しない
        assertMemoDefaults(30);

        // Removing each key must bring back the default, not leave the old value or an empty one.
        preferences.removeMemoContents(3);
        preferences.removeMemoAlarm(3);
        preferences.removeMemoAlarmSound(3);
        preferences.removeMemoAlarmTime(3);
        preferences.removeMemoCharacter(3);
        preferences.removeMemoOpacity(3);
        preferences.removeMemoSticky(3);
        preferences.removeMemoTextColorIndex(3);
        preferences.removeMemoTextSize(3);

        assertMemoDefaults(3);
    }

    @Test
    public void appSettingsHaveTheirDefaults() {

        // These are the values a first launch sees before anything is saved. MemoApplicationTest
        // relies on the organic referrer default.
        assertFalse(preferences.isNotification());
        assertFalse(preferences.isVibration());
        assertTrue(preferences.isSoundEnable());
        assertTrue(preferences.isFirstGameGacha());
        assertTrue(preferences.isGachaNotification());
        assertFalse(preferences.isKisekaeBadge());
        assertFalse(preferences.isSharedApp());
        assertEquals("organic", preferences.getInstallReferrer());
        assertEquals(4, preferences.getGameGachaStar());
        assertEquals(0, preferences.getLaunchNum());
        assertEquals(0, preferences.getLastRewardVideoTime());
    }
}
