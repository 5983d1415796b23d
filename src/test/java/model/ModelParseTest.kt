/*
 * Hands each model parser a server-shaped JSON object, or for the shelf a temporary text file,
 * with one field of the wrong type. It asserts that the remaining fields still come through. Most
 * models are built by static calls (fromJson, parse, parseJson, parseFile); the ad response is
 * built by its constructor. Each test pins down the fallback for the bad field: a zero, null,
 * empty list or string, skipped element, or a number read as text.
 */
package model

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's models read what the server sends; each JSON here carries one malformed field. */
@RunWith(RobolectricTestRunner::class)
class ModelParseTest {

    @Test
    fun catalogItemKeepsItsFieldsWhenPurchaseIsNotANumber() {
        val item = CatalogItem.fromJson(JSONObject("""
            {"ctsrc": "src-1", "title": "第一章", "cid": "c1", "contentOffsetStart": 12,
             "free": "0", "update_time": 1700000000000, "purchase": "yes", "url": "http://u/1"}
        """))!!
        // purchase "yes" is not a number and gives 0, while every other field of the item is still
        // read.
        assertEquals(0, item.purchase)
        assertEquals(listOf("src-1", "第一章", "c1", "http://u/1"), listOf(item.source, item.title, item.cid, item.url))
        assertEquals(12, item.contentOffsetStart)
        // 1700000000000 exceeds Int.MAX_VALUE (2147483647), so updateTime must be read as a Long
        // to keep the value.
        assertEquals(1700000000000L, item.updateTime)
        // free arrives as the string "0" and still gives isFree false.
        assertFalse(item.isFree)
        assertEquals("0", item.encrypt)
    }

    @Test
    fun welfareDropsBookDataThatIsNotAnObject() {
        val info = WelfareInfo.fromJson(JSONObject("""
            {"welfare": {
              "actData": {"user_text": "签到领福利", "user_command": "cmd://act", "user_type": "new", "pic": "p.png"},
              "bookData": "book-1",
              "userRelatedData": {"is_sign": 0, "button_text": "去签到", "welfareType": "sign", "welfare_command": "cmd://sign"},
              "hasShelfSquare": 1}}
        """))!!
        // bookData is a plain string rather than an object, so it becomes null while the sibling
        // objects are read as usual.
        assertNull(info.bookData)
        // actUserCommand carries the user_command value from inside actData.
        assertEquals("cmd://act", info.actUserCommand)
        assertEquals("签到领福利", info.actData.userText)
        // is_sign 0 reads as false.
        assertFalse(info.userRelatedData.isSign)
        assertEquals(listOf("去签到", "sign", "cmd://sign"),
            listOf(info.userRelatedData.buttonText, info.userRelatedData.welfareType, info.userRelatedData.welfareCommand))
        assertEquals(1, info.hasShelfSquare)
    }

    @Test
    fun recommendBookSkipsPicturesThatAreNotStrings() {
        val book = NovelRecommendBookInfo.fromJson(JSONObject("""
            {"gid": 4242, "book_name": "山海", "author": "某人", "cover_img": "c.jpg", "category": "玄幻",
             "title": "推荐", "pics": ["a.jpg", 7, "b.jpg"]}
        """))!!
        // The number 7 in pics is skipped rather than turned into text, leaving two of the three
        // entries.
        assertEquals(listOf("a.jpg", "b.jpg"), book.pics)
        assertEquals(4242L, book.gid)
        assertEquals(listOf("山海", "某人", "c.jpg", "玄幻", "推荐"),
            listOf(book.bookName, book.author, book.coverImg, book.category, book.title))
    }

    @Test
    fun buyStatusReadsANumericOrderIdAsText() {
        val status = BuyStatus.parse(JSONObject("""
            {"novel": {"buy": {"data": {"status": "0", "na_orderid": 98765, "source": "reader", "gid": "g1"}}}}
        """))!!
        // na_orderid arrives as the number 98765 and is kept as the text "98765"; the data is read
        // from novel.buy.data.
        assertEquals("98765", status.orderId)
        assertEquals(listOf("0", "reader", "g1"), listOf(status.status, status.source, status.gid))
    }

    @Test
    fun bannerConfigGivesZeroForANonNumericRemindTimeAndReadsItsCmsBanner() {
        val config = BannerConfig.parse(JSONObject("""
            {"show_entry": 1, "show_toast": 1, "rule_doc": "规则", "remind_time": "soon",
             "no_adauth_pic": "day.png", "no_adauth_pic_night": "night.png", "show_freq": 3, "show_times": 2,
             "cms_banner": {"day_pic": "d.png", "night_pic": "n.png", "title": "免广告", "content": "看书无广告",
                            "title_day_color": "#333333", "back_night_color": "#000000"}}
        """))!!
        // remind_time "soon" is not numeric and gives 0, while the numeric fields beside it keep
        // their values.
        assertEquals(0, config.remindTime)
        assertEquals(listOf(1, 1, 3, 2), listOf(config.showEntry, config.showToast, config.showFreq, config.showTimes))
        assertEquals(listOf("规则", "day.png", "night.png"), listOf(config.ruleDoc, config.noAdAuthPic, config.noAdAuthPicNight))
        val banner = config.cmsBanner
        // content_day_color is absent from cms_banner, so contentDayColor comes out as an empty
        // string, not null.
        assertEquals(listOf("d.png", "n.png", "免广告", "看书无广告", "#333333", "#000000", ""),
            listOf(banner.dayPic, banner.nightPic, banner.title, banner.content, banner.titleDayColor,
                banner.backNightColor, banner.contentDayColor))
    }

    @Test
    fun adResponseWithANonNumericTypeGivesNoTextsButStillItsCard() {
        val response = AdResponse(JSONObject("""
            {"ad_type_new": "banner", "ad_abtest": {"group": "a"},
             "afd": {"slots": [{"groups": [{"entries": [{
               "texts": ["第一行", "第二行"],
               "card": {"title": "广告", "doc_id": "d1", "download_url": "http://dl/app.apk", "apk_name": "app.apk",
                        "videoInfo": {"videoUrl": "http://v/1.mp4", "bannerIcon": "icon.png", "bannerBrandName": "品牌"}}
             }]}]}]}}
        """))
        assertTrue(response.isLoaded)
        // ad_type_new "banner" is not a number, so adType is 0 and the entry's two texts are not
        // returned.
        assertEquals(0, response.adType)
        assertNotNull(response.abTest)
        assertEquals(emptyList<String>(), response.textList)
        // The card is still found under afd.slots[0].groups[0].entries[0] despite the bad type.
        val card = response.findCard()!!
        assertEquals(listOf("广告", "d1", "http://dl/app.apk", "app.apk"), listOf(card.title, card.docId, card.downloadUrl, card.apkName))
        // The videoInfo keys bannerIcon and bannerBrandName are exposed as icon and brandName.
        assertEquals(listOf("http://v/1.mp4", "icon.png", "品牌"), listOf(card.videoInfo.videoUrl, card.videoInfo.icon, card.videoInfo.brandName))
        assertTrue(response.hasContent())
    }

    @Test
    fun shelfDataReadsANonNumericOptimizeAsFalseAndAFileHeaderWithABadVersionDropsOptimizeToo() {
        val json = ShelfData.parseJson(JSONObject("""
            {"items": [{"ctsrc": "src-1", "title": "第一章", "cid": "c1"}, "x"],
             "isOptimize": "yes", "isUpdateAll": 1, "updateTime": "1700000000", "free": "0"}
        """))!!
        // The non-object "x" in items is skipped, leaving only c1.
        assertEquals(listOf("c1"), json.items.map { it.cid })
        // isOptimize "yes" reads as false, while isUpdateAll 1 reads as true; updateTime and free
        // stay the text they were sent as.
        assertFalse(json.optimize)
        assertTrue(json.updateAll)
        assertEquals(listOf("1700000000", "0"), listOf(json.updateTime, json.free))

        val sep = System.getProperty("line.separator")
        val file = java.io.File.createTempFile("menu-", ".txt")
        // The header's eight semicolon fields are name, tag, version, extra, optimize, free,
        // dataUrl and updateTime; "v3" in the version slot gives 0, and the "true" in the optimize
        // slot is dropped to false.
        file.writeText("42;tag;v3;ext;true;0;http://d;1700000000" + sep +
            "c1;第一章;0;100;1;1700000000;0;0;http://u/1;data;1;0" + sep +
            "c2;第二章;bad;200;0;1700000001;0;1;http://u/2;data;2;0" + sep +
            "c3;short;row")
        // The temporary file is deleted once parsed, so nothing is left behind between runs.
        val shelf = ShelfData.parseFile(file)!!
        file.delete()
        assertEquals(0, shelf.version)
        assertFalse(shelf.optimize)
        assertEquals(listOf("42", "tag", "ext", "0", "http://d", "1700000000"),
            listOf(shelf.name, shelf.tag, shelf.extra, shelf.free, shelf.dataUrl, shelf.updateTime))
        // c3 has only three fields and is dropped, while c2 is kept despite its bad third field.
        assertEquals(listOf("c1", "c2"), shelf.items.map { it.cid })
        // c2's contentOffsetEnd reads 0 even though 200 is written, yet its url is still read.
        assertEquals(listOf(100, 0), shelf.items.map { it.contentOffsetEnd })
        assertEquals("http://u/2", shelf.items[1].url)
    }
}
