/*
 * Binds a recommendation row that groups several books. It shows up to four cover images, a text
 * line listing the name of every recommended book, and the total count. Each bind first hides all
 * four image slots. A countdown loop then turns on one slot per book in list order, so a reused
 * holder never keeps covers from an earlier, larger group. The checked flag is not used by this
 * row.
 */
package com.ralrevo.book.module.bookshelf.viewholder

import android.annotation.SuppressLint
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.ralrevo.book.R
import com.ralrevo.book.constants.IMG_HEAD
import com.ralrevo.book.databinding.ItemBookRecommendBinding
import com.ralrevo.book.module.bookshelf.NovelShelfBookInfo

class ViewHolderRecommendBook(val binding: ItemBookRecommendBinding) :
    ViewHolderBaseBookItem(binding.root) {

    @SuppressLint("SetTextI18n")
    override fun bindData(book: NovelShelfBookInfo?, checked: Boolean?) {
        // A null book leaves every view exactly as the previous bind left it.
        book?.let {
            var size = book.recommendBooks.size
            // All slots start hidden, so a group of two books leaves pos3Image and pos4Image GONE.
            binding.pos1Image.visibility = View.GONE
            binding.pos2Image.visibility = View.GONE
            binding.pos3Image.visibility = View.GONE
            binding.pos4Image.visibility = View.GONE
            // Every recommended book is named, including any past the fourth. Two books give
            // "包含《A》《B》", and an empty list gives just "包含".
            var str2 = "包含"
            for (item in book.recommendBooks) {
                str2 = str2 + "《${item.name}》"
            }
            binding.tip2.text = str2
            // The count is the full list size, not the number of covers shown.
            binding.tip3.text = "共${size}本书"
            var idx = 0
            // The loop runs once per book. idx selects the slot and reaches the list index for
            // that slot. With six books, idx runs 0 to 5: slots 0 to 3 each show a cover, and idx
            // 4 and 5 match no branch, so nothing more is drawn. The loop never reads past index
            // 3, so it only touches entries that exist when size is larger than idx.
            while (size > 0) {
                size--
                when (idx) {
                    0 -> {
                        binding.pos1Image.visibility = View.VISIBLE
                        binding.pos1Image.load(
                            if (book.recommendBooks[0].coverUrl == null || (book.recommendBooks[0].coverUrl.startsWith(
                                    "http"
                                ) == false && book.recommendBooks[0].coverUrl.startsWith(
                                    "file://"
                                ) == false)
                        ) IMG_HEAD + book.recommendBooks[0].coverUrl else book.recommendBooks[0].coverUrl) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
                            placeholder(R.drawable.ic_default)
                            error(R.drawable.ic_default)
                        }
                    }
                    1 -> {
                        binding.pos2Image.visibility = View.VISIBLE
                        binding.pos2Image.load(
                            if (book.recommendBooks[1].coverUrl == null || (book.recommendBooks[1].coverUrl.startsWith(
                                    "http"
                                ) == false && book.recommendBooks[1].coverUrl.startsWith(
                                    "file://"
                                ) == false)
                        ) IMG_HEAD + book.recommendBooks[1].coverUrl else book.recommendBooks[1].coverUrl) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
                            placeholder(R.drawable.ic_default)
                            error(R.drawable.ic_default)
                        }
                    }
                    2 -> {
                        binding.pos3Image.visibility = View.VISIBLE
                        binding.pos3Image.load(
                            if (book.recommendBooks[2].coverUrl == null || (book.recommendBooks[2].coverUrl.startsWith(
                                    "http"
                                ) == false && book.recommendBooks[2].coverUrl.startsWith(
                                    "file://"
                                ) == false)
                        ) IMG_HEAD + book.recommendBooks[2].coverUrl else book.recommendBooks[2].coverUrl) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
                            placeholder(R.drawable.ic_default)
                            error(R.drawable.ic_default)
                        }
                    }
                    3 -> {
                        binding.pos4Image.visibility = View.VISIBLE
                        binding.pos4Image.load(
                            if (book.recommendBooks[3].coverUrl == null || (book.recommendBooks[3].coverUrl.startsWith(
                                    "http"
                                ) == false && book.recommendBooks[3].coverUrl.startsWith(
                                    "file://"
                                ) == false)
                        ) IMG_HEAD + book.recommendBooks[3].coverUrl else book.recommendBooks[3].coverUrl) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
                            placeholder(R.drawable.ic_default)
                            error(R.drawable.ic_default)
                        }
                    }
                }
                // idx advances once per pass, so each slot is filled at most once per bind.
                idx++
            }
        }
    }
}
