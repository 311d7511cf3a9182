package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import com.dravinor.R
import app.ui.binding.ReadMessagesWidgetBinding

/**
 * The "read my messages" card with the number of unread messages.
 */
class ReadMessagesWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = ReadMessagesWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCount(count: Int) {
        binding.tvMessagesCount.text = count.toString()
        binding.tvUnreadMsg.text = context.getString(R.string.unread_messages_count_new, count.toString())
    }
}
