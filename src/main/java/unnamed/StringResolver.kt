package unnamed

import android.content.Context
import androidx.annotation.StringRes

/**
 * Looks up the text of a string resource for the current configuration. The ids are plain
 * string resource ids.
 */
object StringResolver {
    fun resolve(context: Context, @StringRes id: Int): String = context.getString(id)
}

/** Same as [StringResolver.resolve], called on the context. */
fun Context.resolve(@StringRes id: Int): String = StringResolver.resolve(this, id)
