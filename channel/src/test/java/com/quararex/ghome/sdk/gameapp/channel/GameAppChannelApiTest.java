/*
 * Robolectric checks that GameAppChannelApi keeps one record per game package in
 * ghome-mobile/game-app-channel.list under external storage, and reads that file back as a map
 * from package to GameAppChannelInfo. The tests cover every field being read back, a later save of
 * the same package replacing its record, and a missing, non-serialized or wrongly typed file each
 * giving an empty map instead of an error. The first assertion of the last test relies on no list
 * file being present when a test starts.
 */
package com.quararex.ghome.sdk.gameapp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAppChannelApiTest {

    @Test
    public void savedGamesAreReadBackByPackage() {
        // Arguments go package, version code, version name, channel, then the three spare fields,
        // as the getter checks below confirm; true means the save went through.
        assertTrue(GameAppChannelApi.saveGameAppChannelInfo("com.game.a", 3, "1.2", "A1", "x", "y", "z"));
        // Null spare fields must be accepted and still count as a successful save.
        assertTrue(GameAppChannelApi.saveGameAppChannelInfo("com.game.b", 1, "1.0", "B2", null, null, null));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ghome-mobile/game-app-channel.list").exists());

        Map<String, GameAppChannelInfo> map = GameAppChannelApi.getGameAppChannelMap();
        assertEquals(2, map.size());
        GameAppChannelInfo a = map.get("com.game.a");
        assertEquals("com.game.a", a.getAppPackage());
        assertEquals(3, a.getAppVersionCode());
        assertEquals("1.2", a.getAppVersionName());
        assertEquals("A1", a.getChannel());
        assertEquals("x", a.getExt1());
        assertEquals("y", a.getExt2());
        assertEquals("z", a.getExt3());
        assertEquals("B2", map.get("com.game.b").getChannel());
    }

    @Test
    public void aLaterSaveOfAPackageReplacesItsRecord() {
        GameAppChannelApi.saveGameAppChannelInfo("com.game.a", 3, "1.2", "A1", null, null, null);
        GameAppChannelApi.saveGameAppChannelInfo("com.game.b", 1, "1.0", "B2", null, null, null);
        // Same package a second time: the map stays at two entries and holds only the values of
        // this last save, while com.game.b is untouched.
        GameAppChannelApi.saveGameAppChannelInfo("com.game.a", 4, "1.3", "A9", null, null, null);

        Map<String, GameAppChannelInfo> map = GameAppChannelApi.getGameAppChannelMap();
        assertEquals(2, map.size());
        assertEquals(4, map.get("com.game.a").getAppVersionCode());
        assertEquals("A9", map.get("com.game.a").getChannel());
        assertEquals("B2", map.get("com.game.b").getChannel());
    }

    @Test
    public void noFileOrAnUnreadableOneGivesAnEmptyMap() throws Exception {
        assertTrue(GameAppChannelApi.getGameAppChannelMap().isEmpty());

        File dir = new File(Environment.getExternalStorageDirectory(), "ghome-mobile");
        dir.mkdirs();
        // Plain text that is no Java serialized stream; reading it must yield an empty map, not an
        // exception.
        FileOutputStream fos = new FileOutputStream(new File(dir, "game-app-channel.list"));
        fos.write("not a saved map".getBytes("UTF-8"));
        fos.close();
        assertTrue(GameAppChannelApi.getGameAppChannelMap().isEmpty());

        Map<String, Integer> other = new HashMap<String, Integer>();
        other.put("com.game.a", 3);
        // A readable serialized map whose values are Integer rather than GameAppChannelInfo must
        // also come back as an empty map.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(dir, "game-app-channel.list")));
        oos.writeObject(other);
        oos.close();
        assertTrue(GameAppChannelApi.getGameAppChannelMap().isEmpty());
    }
}
