// Stands in for the view properties that the removed kotlin-android-extensions plugin generated for
// layout item_money_score_info (import kotlinx.android.synthetic.main.item_money_score_info.view.*):
// each property finds its view by id in the receiver's hierarchy.
package kotlinx.android.synthetic.main.item_money_score_info.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlelor.android.R

val View.llMoneyScoreInfoContainer: LinearLayout
    get() = findViewById(R.id.llMoneyScoreInfoContainer)

val View.tvOrderDate: TextView
    get() = findViewById(R.id.tvOrderDate)

val View.tvTotalShopping: TextView
    get() = findViewById(R.id.tvTotalShopping)

val View.tvWinWinBonus: TextView
    get() = findViewById(R.id.tvWinWinBonus)

val View.tvUpdateDate: TextView
    get() = findViewById(R.id.tvUpdateDate)
