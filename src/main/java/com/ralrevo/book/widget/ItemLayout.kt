/*
 * Gives a list row that is set up entirely from XML attributes: a left label with an icon drawn
 * before it, and an optional right label that may hold HTML and an icon after it. The constructor
 * inflates the row layout into this LinearLayout and then reads the ItemLayout styleable once.
 * Changing an attribute later does not update the row. Only the left text can be changed after
 * construction.
 */
package com.ralrevo.book.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ralrevo.book.R
import com.ralrevo.book.databinding.WidgetListItemBinding

class ItemLayout constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the row's children become direct children of this
     * LinearLayout.
     */
    private val binding: WidgetListItemBinding =
        WidgetListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initAttr(attrs)
    }

    private fun initAttr(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout)
        // An absent text attribute falls back to empty_info, and an absent icon attribute falls
        // back to ic_empty.
        val leftText = array.getResourceId(R.styleable.ItemLayout_leftTxt, R.string.empty_info)
        val leftIcon = array.getResourceId(R.styleable.ItemLayout_leftImg, R.drawable.ic_empty)

        val rightText = array.getResourceId(R.styleable.ItemLayout_rightTxt, R.string.empty_info)
        val rightIcon = array.getResourceId(R.styleable.ItemLayout_rightIcon, R.drawable.ic_empty)
        val rightVisibility = array.getBoolean(R.styleable.ItemLayout_showRight, true)
        binding.leftText.setText(leftText)
        val leftDrawable = ContextCompat.getDrawable(context, leftIcon)
        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // zero size and not show.
        leftDrawable!!.setBounds(0, 0, leftDrawable.minimumWidth, leftDrawable.minimumHeight)
        binding.leftText.setCompoundDrawables(leftDrawable, null, null, null)
        // showRight defaults to true, so the right label appears unless the XML turns it off.
        if (rightVisibility) {
            binding.rightText.visibility = View.VISIBLE
            // The string is parsed as HTML with CSS colours allowed, so markup in the resource
            // shows as styled text.
            binding.rightText.setText(
                HtmlCompat.fromHtml(
                    context.getString(rightText),
                    HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
                )
            )

            // The right icon is skipped when it is the ic_empty default, unlike the left icon,
            // which is always set.
            if (rightIcon != R.drawable.ic_empty) {
                val rightDrawable = ContextCompat.getDrawable(context, rightIcon)
                rightDrawable!!.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
                binding.rightText.setCompoundDrawables(null, null, rightDrawable, null)
            }
        }else{
            binding.rightText.visibility = View.GONE
        }
        // The TypedArray must be recycled once all attributes have been read.
        array.recycle()
    }

    /**
     * Replaces only the left label's text; its icon stays.
     */
    fun setLeftText(text:String){
        binding.leftText.text = text
    }

}
