package com.ralrevo.book

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.novel.voice.VoiceController
import app.novel.voice.VoiceSession
import app.novel.voice.player.PlayState
import app.novel.voice.player.view.VoicePlayerView
import app.reader.voice.ReaderInfoHolder
import com.baidu.searchbox.reader.view.MainMenuView
import com.baidu.searchbox.reader.view.SpeechControlMenuView
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** Listening: the reader's listen item, spoken by the device's text-to-speech, as a user goes from the shelf. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListenTest {
    @After
    fun leave() {
        VoiceController.getInstance().stopVoice()
        leaveReaders()
    }

    private fun openReader(): Pair<FBReader, ZLAndroidWidget> {
        putReadBooks(BOOK_A)
        sdkDb().execSQL("update searchboxdownload set bookauthor = ? where gid = ?", arrayOf("江白", BOOK_A[0]))
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        return reader to pageOf(reader)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A middle tap on the page: the toolbar, or the speech menu while listening. */
    private fun tapMiddle(page: ZLAndroidWidget) {
        touchPage(page, page.width / 2f)
        idle()
    }

    /** The toolbar's listen item; the speech menu (made for the listening mode) and its player. */
    private fun listen(page: ZLAndroidWidget): VoicePlayerView {
        tapMiddle(page)
        (page.menuController.mainMenu as MainMenuView).findViewById<View>(SdkR.id.bdreader_menu_main_listen)!!.performClick()
        idle()
        return page.menuController.speechMenu.playerView
    }

    /** The device's text-to-speech engine, which reports itself ready. */
    private fun deviceTts(): ShadowTextToSpeech {
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    private fun VoicePlayerView.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Listen speaks the chapter from the page shown; the player shows the chapter, the author and PLAYING. */
    @Test
    fun listenSpeaksFromCurrentPage() {
        val (_, page) = openReader()
        assertTrue(page.pageCount > 1)
        page.turn(true)
        idle()
        val shown = page.pageText
        val player = listen(page)
        assertEquals(PlayState.PLAYING, VoiceSession.getInstance().playState)
        assertEquals("第二十章 启程", player.text(SdkR.id.voice_player_title))
        assertEquals("江白", player.text(SdkR.id.voice_player_author))
        assertEquals("朗读中", player.text(SdkR.id.voice_player_state))
        val tts = deviceTts()
        assertEquals(shown, tts.lastSpokenText)
        assertTrue(page.menuController.readerState.isSpeechMode())
    }

    /** A loss of audio focus pauses, play resumes from the interrupted page, stop stops, and the exit leaves listening. */
    @Test
    fun focusLossPausesPlayResumesStopAndExit() {
        val (_, page) = openReader()
        val player = listen(page)
        val tts = deviceTts()
        val first = tts.lastSpokenText
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)!!
        shadowOf(audio).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        idle()
        assertEquals("已暂停", player.text(SdkR.id.voice_player_state))
        assertTrue(tts.isStopped)
        val spoken = tts.spokenTextList.size
        tapMiddle(page)
        assertEquals(View.VISIBLE, page.menuController.speechMenu.visibility)
        player.findViewById<View>(SdkR.id.voice_player_play)!!.performClick()
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals("朗读中", player.text(SdkR.id.voice_player_state))
        assertEquals(spoken + 1, tts.spokenTextList.size)
        assertEquals(first, tts.lastSpokenText)
        player.findViewById<View>(SdkR.id.voice_player_stop)!!.performClick()
        idle()
        assertEquals("已停止", player.text(SdkR.id.voice_player_state))
        assertEquals(PlayState.STOP, VoiceSession.getInstance().playState)
        assertEquals(spoken + 1, tts.spokenTextList.size)
        page.menuController.speechMenu.findViewById<View>(SdkR.id.bdreader_speech_close)!!.performClick()
        idle()
        assertTrue(tts.isShutdown)
        assertFalse(page.menuController.readerState.isSpeechMode())
        assertEquals(View.GONE, page.menuController.speechMenu.visibility)
    }

    /**
     * Offline, listening follows into the next chapter that the reader loaded ahead, its pages shown as
     * they are spoken; the one after can't be had: the toast, and listening pauses. Previous plays the
     * chapter before from its start.
     */
    @Test
    fun chaptersFollowOfflineToastAndPrevious() {
        val (reader, page) = openReader()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo
        val api = System.getProperty("app.novel.api.url")
        System.setProperty("app.novel.api.url", "http://127.0.0.1:9/")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try {
            val player = listen(page)
            val tts = deviceTts()
            val opening = tts.lastSpokenText
            AppDriver.settle()
            assertTrue(AppDriver.texts(reader.window.decorView).contains("第二十一章 夜渡"))
            assertEquals(page.pageCount - 1, page.pageIndex)
            assertEquals(page.pageText, tts.lastSpokenText)
            assertEquals("网络已断开，请检查网络设置", ShadowToast.getTextOfLatestToast())
            assertEquals("已暂停", player.text(SdkR.id.voice_player_state))
            val spoken = tts.spokenTextList.size
            player.findViewById<View>(SdkR.id.voice_player_prev)!!.performClick()
            idle()
            assertEquals(opening, tts.spokenTextList[spoken])
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online)
            System.setProperty("app.novel.api.url", api)
        }
    }

    /** The speech menu's sleep timer: 15, 30 and 60 minutes show "15:00", "30:00", "60:00", counting down; off ends listening. */
    @Test
    fun sleepTimerCountsDownAndOffEndsListening() {
        val (_, page) = openReader()
        listen(page)
        tapMiddle(page)
        val menu = page.menuController.speechMenu
        assertEquals(View.VISIBLE, menu.visibility)
        val timer = menu.findViewById<TextView>(SdkR.id.bdreader_speech_timer_text)!!
        menu.findViewById<View>(SdkR.id.bdreader_speech_timer15)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("15:00", timer.text.toString())
        // Half a second past the minute's tick: a frame asked for at a tick's time moves the clock a little.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60_500))
        assertEquals("14:00", timer.text.toString())
        menu.findViewById<View>(SdkR.id.bdreader_speech_timer30)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("30:00", timer.text.toString())
        menu.findViewById<View>(SdkR.id.bdreader_speech_timer60)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("60:00", timer.text.toString())
        assertEquals(PlayState.PLAYING, VoiceSession.getInstance().playState)
        menu.findViewById<View>(SdkR.id.bdreader_speech_timer_off)!!.performClick()
        idle()
        assertEquals(PlayState.STOP, VoiceSession.getInstance().playState)
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
        assertFalse(page.menuController.readerState.isSpeechMode())
        assertEquals(View.GONE, menu.visibility)
    }

    /** A chapter heard to its end sends the book's progress, as the reader keeps it in the shelf row, to the cloud shelf. */
    @Test
    fun progressGoesToCloudShelfAsChaptersEnd() {
        val (reader, page) = openReader()
        val sent = AppDriver.server.sent("shelfcloudsync").size
        listen(page)
        deviceTts()
        // Spoken at once here: the steps run one by one until the next chapter shows, and its row is kept.
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        while (!AppDriver.texts(reader.window.decorView).contains("第二十一章 夜渡") && steps++ < 1000) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertTrue(AppDriver.texts(reader.window.decorView).contains("第二十一章 夜渡"))
        fun currentCid() = sdkDb().rawQuery("select currentcid from searchboxdownload where gid = ?", arrayOf(BOOK_A[0].toString()))
            .use { it.moveToFirst(); it.getString(0) }
        // The reader keeps it in the background; the main looper waits meanwhile.
        steps = 0
        while (currentCid() != "c21" && steps++ < 200) Thread.sleep(10)
        assertEquals("c21", currentCid())
        fun chapters() = AppDriver.server.sent("shelfcloudsync").drop(sent)
            .map { JSONObject(it).getJSONArray("infos").getJSONObject(0) }
            .filter { it.getString("gid") == BOOK_A[0].toString() }
            .map { it.optString("last_read_chapter_id") }
        // Both chapter ends come after this: their uploads carry c21 or later.
        AppDriver.await("progress upload") { chapters().any { it == "c21" || it == "c22" } }
    }

    /** The player's speed opens the reader's speed menu; the speed picked goes to the voice settings and the page is read again at it. */
    @Test
    fun speedMenuSetsVoiceSpeed() {
        val (_, page) = openReader()
        val player = listen(page)
        val tts = deviceTts()
        val spoken = tts.spokenTextList.size
        player.findViewById<View>(SdkR.id.voice_player_speed)!!.performClick()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("7", menu.items[6].toString())
        menu.clickOnItem(6)
        assertEquals("{\"speed\":7}", ReaderInfoHolder.getInstance().speedSelectedInfo)
        assertEquals(spoken + 1, tts.spokenTextList.size)
        assertEquals(tts.spokenTextList[spoken - 1], tts.lastSpokenText)
    }
}
