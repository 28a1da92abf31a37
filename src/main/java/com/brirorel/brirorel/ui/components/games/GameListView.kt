/*
 * A vertical RecyclerView of games that owns a private GameListAdapter. setup hands the items to
 * that adapter, and the click listener property reads and writes the adapter's listener directly.
 */
package com.brirorel.brirorel.ui.components.games

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirorel.brirorel.R
import com.brirorel.brirorel.core.ui.component.ListComponent
import com.brirorel.brirorel.core.ui.entity.ViewEntity

class GameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.gameListView
) : RecyclerView(context, attrs, defStyleAttr), ListComponent<GameListView.ItemEntity> {

    private val gameListAdapter = GameListAdapter()

    /**
     * There is no backing field. Setting the listener before or after setup has the same effect.
     */
    var onItemClickListener: ((id: Int, entity: ItemEntity?) -> Unit)?
        get() = gameListAdapter.onItemClickListener
        set(value) {
            gameListAdapter.onItemClickListener = value
        }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = gameListAdapter
        // 72 dp is converted to pixels for the device density and then truncated, for example 72 ×
        // 2.0 = 144 px.
        val itemsSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics)
        addItemDecoration(SpacesItemDecoration(itemsSpace.toInt()))
    }

    override fun setup(items: List<ItemEntity>) {
        gameListAdapter.updateItems(items)
    }

    /**
     * Field order matters, because the mapper builds this class with positional arguments.
     */
    data class ItemEntity(val id: Long, val name: String, val subtitle: String, val scoreRules: String, val generalInfo: String, val desc: String, val imageUrl: String, val gameUrl: String, val hasLeaderboard: Boolean) : ViewEntity()
}
