/*
 * Shows a list of credit records as rows, each with an order date, an update date, the order total
 * and a bonus amount followed by the currency text. The adapter hands each record to the inner
 * ViewHolder. Its bind colours the bonus from the adapter-wide isCompleted flag, alternates row
 * backgrounds by adapter position and writes both dates as dd.MM.yy. A null list behaves as an
 * empty one.
 */
package com.zenlelor.android.scenes.moneyscoreinfo

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.data.model.WinWinCreditModel
import com.zenlelor.android.utils.extention.toLongDate
import kotlinx.android.synthetic.main.item_money_score_info.view.*
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

/**
 * isCompleted applies to every row at once, so a single adapter shows either all-green or all-red
 * bonus amounts.
 */
class MoneyScoreRecyclerAdapter(
    private val modelList: List<WinWinCreditModel>?,
    private val isCompleted: Boolean
) : RecyclerView.Adapter<MoneyScoreRecyclerAdapter.ViewHolder>() {

    /**
     * The holder is inner so that bind can read the adapter's isCompleted flag.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: WinWinCreditModel) {
            itemView.tvWinWinBonus.setTextColor(
                if (isCompleted) itemView.resources.getColor(R.color.money_score_green) else itemView.resources.getColor(
                    R.color.cadmium_red
                )
            )
            setDates(model.createdDate, model.updatedDate)

            val orderTotal = "${model.orderTotal}"
            // The winning amount currency is shown for both the order total and the bonus
            val currencyDisplay = model.winningAmountCurrencyDisplay

            itemView.tvTotalShopping.text = String.format(
                Locale.getDefault(), "%s %s",
                orderTotal, currencyDisplay
            )

            val winWinBonus = "${model.winningAmount}"
            itemView.tvWinWinBonus.text = String.format(
                Locale.getDefault(), "%s %s",
                winWinBonus, currencyDisplay
            )
            // Even positions get the blue item colour and odd positions get white, so rows 0, 1
            // and 2 are blue, white and blue.
            itemView.llMoneyScoreInfoContainer.setBackgroundColor(if (isItemPositionEven()) itemView.resources.getColor(R.color.money_score_blue_item) else itemView.resources.getColor(
                R.color.white
            ))

        }

        /**
         * adapterPosition is read at bind time. If it is NO_POSITION (-1), then -1 % 2 is -1, so
         * the row counts as odd and turns white.
         */
        private fun isItemPositionEven(): Boolean = adapterPosition % 2 == 0

        /**
         * Both texts are cleared first so that a recycled row never keeps the previous record's
         * dates when parsing stops early.
         */
        private fun setDates(createdString: String?, updateString: String?) {
            val calendar = Calendar.getInstance()
            // A ParseException or a missing date stops formatting where it happens. A bad created
            // date leaves both date texts empty, and a bad updated date leaves only the update text empty.
            itemView.tvOrderDate.text = ""
            itemView.tvUpdateDate.text = ""
            try {
                // The Elvis return leaves setDates when the created string is null or converts to
                // null, so both date texts stay empty.
                calendar.time = createdString?.toLongDate() ?: return
                // Single-digit days get a leading zero, so 7 becomes "07".
                var day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                if (day.length == 1) {
                    day = String.format(Locale.getDefault(), "%s%s", "0", day)
                }
                // Calendar.MONTH counts from zero, so 1 is added: a raw value of 2 gives "03".
                var month = (calendar.get(Calendar.MONTH) + 1).toString()
                if (month.length == 1) {
                    month = String.format(Locale.getDefault(), "%s%s", "0", month)
                }
                // substring(2, 4) keeps the third and fourth digits of a four-digit year. A year
                // with fewer than four digits would throw StringIndexOutOfBoundsException, which
                // is not caught here.
                val year = calendar.get(Calendar.YEAR).toString().substring(2, 4)
                itemView.tvOrderDate.text =
                    String.format(Locale.getDefault(), "%s.%s.%s", day, month, year)

                // The update date goes through the same padding steps. Returning here leaves the
                // already written order date in place.
                calendar.time = updateString?.toLongDate() ?: return
                var dayUpdate = calendar.get(Calendar.DAY_OF_MONTH).toString()
                if (dayUpdate.length == 1) {
                    dayUpdate = String.format(Locale.getDefault(), "%s%s", "0", dayUpdate)
                }
                var monthUpdate = (calendar.get(Calendar.MONTH) + 1).toString()
                if (monthUpdate.length == 1) {
                    monthUpdate = String.format(Locale.getDefault(), "%s%s", "0", monthUpdate)
                }
                val yearUpdate = calendar.get(Calendar.YEAR).toString().substring(2, 4)
                itemView.tvUpdateDate.text =
                    String.format(Locale.getDefault(), "%s.%s.%s", dayUpdate, monthUpdate, yearUpdate)

            } catch (e: ParseException) {
                // Only ParseException is caught, and the row keeps whatever date texts were set
                // before it was thrown.
                Log.e("MoneyScoreRecyclerA", e.message)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_money_score_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so onBindViewHolder is never asked to index into it.
        return modelList?.let { it.size } ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        modelList?.let {
            holder.bind(it[position]);
        }
    }
}
