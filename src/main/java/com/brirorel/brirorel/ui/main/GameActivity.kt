/*
 * Hosts the game screens: a navigation host fragment, a bottom navigation bar and a shadow strip.
 * onCreate wires navigation and applies the config's theme colors, layout direction and localized
 * tab titles only when BriroRel has a config with a non-null theme; otherwise the layout shows
 * unthemed and the bar is not linked to navigation. Two internal helpers let other code select a
 * bar item or hide the shadow strip, and detaching the window reports an SDK_CLOSE event through
 * the view model.
 */
package com.brirorel.brirorel.ui.main

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.data.network.Event
import com.brirorel.brirorel.data.repositories.GameRepositoryImpl
import com.brirorel.brirorel.data.util.getUniqueId
import com.brirorel.brirorel.domain.mapper.CouponListEntityMapper
import com.brirorel.brirorel.domain.mapper.GameListEntityMapper
import com.brirorel.brirorel.domain.mapper.LeaderboardListEntityMapper
import androidx.lifecycle.ViewModelProvider
import unnamed.StringResolver
import android.content.Context

class GameActivity : AppCompatActivity(R.layout.activity_game) {

    /**
     * Built on first access. ViewModelProvider keeps one GameViewModel per activity scope, so a
     * recreated activity gets the existing instance back rather than a new one from this factory.
     */
    val viewModel: GameViewModel by lazy {
        val factory = GameViewModelFactory(
            GameRepositoryImpl(),
            GameListEntityMapper(),
            CouponListEntityMapper(),
            LeaderboardListEntityMapper(),
        )
        ViewModelProvider(this, factory).get(GameViewModel::class.java)
    }

    /**
     * mutate() gives the returned drawable its own state, so setting colors on it does not change
     * other users of the same gradient resource.
     */
    private fun getBgDrawable(context: Context, colors: IntArray? = null): GradientDrawable {
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.item_info_list_gradient
        ) as GradientDrawable
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        val gradientDrawable = drawable.mutate() as GradientDrawable
        gradientDrawable.colors = colors
        return gradientDrawable
    }

    private fun setNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController =
            navHostFragment.navController
        val bottomView = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        bottomView.itemIconTintList = null
        bottomView.setupWithNavController(navController)
        // Re-evaluated on each navigation: the bar is hidden on the game detail, leaderboard and
        // web view destinations and shown on every other one.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomView.visibility =
                if (destination.id == R.id.gameDetailFragment ||
                    destination.id == R.id.leaderboardFragment || destination.id == R.id.gameWebviewFragment
                ) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Everything below, including the device id, the onOpen callback and the navigation
        // wiring, runs only when both the config and its theme are non-null.
        BriroRel.briroRelConfig?.let { briroRelConfig ->
            briroRelConfig.theme?.let {
                BriroRel.deviceId = getUniqueId(this)
                BriroRel.briroRelListener?.onOpen()
                setNavController()
                val fragmentContainerView =
                    findViewById<FrameLayout>(R.id.fragmentContainerView)!!
                val bottomView = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
                val shadowView = findViewById<View>(R.id.shadowView)!!
                // Only an explicit false gives right-to-left; true, or a null config, gives
                // left-to-right.
                val layoutDirection =
                    if (BriroRel.briroRelConfig?.isLayoutLTR == false) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                fragmentContainerView.apply {
                    setLayoutDirection(layoutDirection)
                }
                bottomView.apply {
                    setLayoutDirection(layoutDirection)
                    bottomView.menu.findItem(R.id.infoFragment).title =
                        StringResolver.resolve(this@GameActivity, R.string.info_screen_title)
                    bottomView.menu.findItem(R.id.gamesFragment).title =
                        StringResolver.resolve(this@GameActivity, R.string.games_screen_title)
                    bottomView.menu.findItem(R.id.rewardsFragment).title =
                        StringResolver.resolve(this@GameActivity, R.string.reward_screen_title)
                    setBackgroundColor(it.secondaryColor)
                    itemIconTintList = ColorStateList.valueOf(it.primaryColor)
                }
                // The strip fades from top to bottom, from the secondary color at alpha 0 to the
                // same color at alpha 200 out of 255.
                shadowView.apply {
                    background = getBgDrawable(
                        this@GameActivity,
                        intArrayOf(
                            ColorUtils.setAlphaComponent(it.secondaryColor, 0),
                            ColorUtils.setAlphaComponent(it.secondaryColor, 200)
                        )
                    )
                }
            }
        }
    }

    /**
     * The SDK_CLOSE event goes out with an empty map, then the listener's onClose runs. Reading
     * viewModel here creates it if nothing used it earlier.
     */
    override fun onDetachedFromWindow() {
        viewModel.sendEvent(Event.SDK_CLOSE.name, hashMapOf())
        BriroRel.briroRelListener?.onClose()
        super.onDetachedFromWindow()
    }

    /**
     * item is a menu item id such as R.id.gamesFragment; once navigation is linked, selecting it
     * also navigates to that destination.
     */
    internal fun setSelectedBottomBar(item: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.setSelectedItemId(item)
    }

    internal fun setShadowViewVisibility(visible: Boolean) {
        findViewById<View>(R.id.shadowView)!!.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
