package com.ralrevo.book.module.bookshelf.viewholder

import android.annotation.SuppressLint
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.ralrevo.book.R
import com.ralrevo.book.bean.BookUpdateStatusBean
import com.ralrevo.book.constants.IMG_HEAD
import com.ralrevo.book.databinding.ItemBookShelfBinding
import com.ralrevo.book.module.bookshelf.NovelShelfBookInfo
import timeutil.TimeFormatter
import json.JsonUtil

class ViewHolderShelfBook(val binding: ItemBookShelfBinding) :
    ViewHolderBaseBookItem(binding.root) {

    @SuppressLint("SetTextI18n")
    override fun bindData(book: NovelShelfBookInfo?, checked: Boolean?) {
        binding.coverImage.load(
           if( book?.shelfBookFromDB?.bookcoverurl==null ||(book.shelfBookFromDB?.bookcoverurl?.startsWith("http")==false && book.shelfBookFromDB?.bookcoverurl?.startsWith(
                       "file://"
                   )==false )) IMG_HEAD + book?.shelfBookFromDB?.bookcoverurl else book.shelfBookFromDB?.bookcoverurl
        ) {
            crossfade(true)
            transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
            placeholder(R.drawable.ic_default)
            error(R.drawable.ic_default)
        }
        binding.title.text = book?.shelfBookFromDB?.bookname
        //进度,viewPosition格式：rps:0_章节序号:...
        val readPos = book?.shelfBookFromDB?.viewposition?.let { readPos ->
            val idx0 = readPos.indexOf("rps:0_")
            if (idx0 != -1) {
                // Takes the number between "rps:0_" and the following colon as the read position,
                // e.g. "rps:0_7:15" gives 7; otherwise 0.
                var restr = readPos.substring(6)
                val idx1 = restr.indexOf(":")
                if (idx1 != -1) {
                    restr = restr.substring(0, idx1)
                    restr.toInt()
                } else {
                    0
                }
            } else {
                0
            }
        } ?: 0

        val bookStatus: BookUpdateStatusBean? = JsonUtil().fromJson(book?.shelfBookFromDB?.extra1,BookUpdateStatusBean::class.java)

        // The tips are cleared first and only filled when extra1 parses with both status and
        // chapter_count set.
        binding.updateIcon.visibility = View.GONE
        binding.updateTip.text = ""
        binding.readTip.text = ""
        if (bookStatus != null&& bookStatus?.status!=null &&bookStatus?.chapter_count!=null) {
            // Only 连载 and 完结 change updateTip; any other status still fills readTip.
            when (bookStatus?.status) {
                "连载" -> {
                    binding.updateTip.text =  "${TimeFormatter.format("${book?.shelfBookFromDB?.bookupdatetime}")}更新:${book?.shelfBookFromDB?.booknewchapter}"
                    binding.updateIcon.visibility = View.VISIBLE

                }
                "完结" -> {
                    binding.updateTip.text = "共${bookStatus?.chapter_count?.toInt()}章"
                }
            }
            // Shows chapter_count minus readPos, so 50 chapters with readPos 7 gives "43章未读".
            binding.readTip.text = "${bookStatus?.chapter_count?.toInt()?.minus(readPos)}章未读 · ${bookStatus?.status}"
        }


    }
}
