/*
 * Shows three grids of favorite apps (other, navigation, audio), each rebuilt whenever its list
 * property is assigned. Each setter filters the list through filterInstalledApps, wraps the result
 * in a new AppsGridAdapter and attaches it to its grid in the inflated binding. Add and delete
 * taps from a grid are forwarded to the caller's listeners, tagged with that grid's
 * FavoriteAppsType. Set the listeners before the lists, because filtering calls onDeleteClick at
 * assignment time and a missing listener just skips the call.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravinor.refactoring.utils.util.getAppName
import pe.AppsGridAdapter
import pe.ErrorLog
import app.ui.binding.FavoriteAppsBinding

class AddFavoriteAppsWidget constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var otherAdapter: AppsGridAdapter? = null
    private var navigationAdapter: AppsGridAdapter? = null
    private var audioAdapter: AppsGridAdapter? = null

    /**
     * Must stay declared above the init block: initializers run in order, so a later null
     * initializer would overwrite the binding that inflateLayout sets.
     */
    private var binding: FavoriteAppsBinding? = null

    init {
        inflateLayout()
    }

    private var onAddClick: ((String, FavoriteAppsType) -> Unit)? = null
    fun setOnAddClickListener(onClick: (String, FavoriteAppsType) -> Unit) {
        onAddClick = onClick
    }

    private var onDeleteClick: ((String, FavoriteAppsType) -> Unit)? = null
    fun setOnDeleteClickListener(onClick: (String, FavoriteAppsType) -> Unit) {
        onDeleteClick = onClick
    }

    private fun inflateLayout() {
        removeAllViews()
        binding = FavoriteAppsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigning null throws in setupOtherGrid because of the non-null assertion; every assignment
     * replaces the adapter rather than updating it.
     */
    var favoriteApps: List<String>? = null
        set(value) {
            field = value
            setupOtherGrid()
        }

    var favoriteAudioApps: List<String>? = null
        set(value) {
            field = value
            setupAudioGrid()
        }

    var favoriteNavigationApps: List<String>? = null
        set(value) {
            field = value
            setupNavigationGrid()
        }


    private fun setupOtherGrid() {
        otherAdapter = AppsGridAdapter(
            context,
            favoriteApps!!.filterInstalledApps(FavoriteAppsType.OTHER),
            12,
            object : ErrorLog {
                // The index is dropped; only the package name and this grid's fixed type reach the
                // listener.
                override fun onDelete(i: Int, packageName: String) {
                    onDeleteClick?.invoke(packageName, FavoriteAppsType.OTHER)
                }

                override fun onAdd(i: Int, packageName: String) {
                    onAddClick?.invoke(packageName, FavoriteAppsType.OTHER)
                }
            }
        )

        binding?.favoriteAppsGrid?.adapter = otherAdapter
    }

    private fun setupNavigationGrid() {
        navigationAdapter = AppsGridAdapter(
            context,
            favoriteNavigationApps!!.filterInstalledApps(FavoriteAppsType.NAVIGATION),
            2,
            object : ErrorLog {
                override fun onDelete(i: Int, packageName: String) {
                    onDeleteClick?.invoke(packageName, FavoriteAppsType.NAVIGATION)
                }

                override fun onAdd(i: Int, packageName: String) {
                    onAddClick?.invoke(packageName, FavoriteAppsType.NAVIGATION)
                }
            }
        )

        binding?.navigationAppsGrid?.adapter = navigationAdapter
    }

    private fun setupAudioGrid() {
        audioAdapter = AppsGridAdapter(
            context,
            favoriteAudioApps!!.filterInstalledApps(FavoriteAppsType.MUSIC),
            4,
            object : ErrorLog {
                override fun onDelete(i: Int, packageName: String) {
                    onDeleteClick?.invoke(packageName, FavoriteAppsType.MUSIC)
                }

                override fun onAdd(i: Int, packageName: String) {
                    onAddClick?.invoke(packageName, FavoriteAppsType.MUSIC)
                }
            }
        )

        binding?.audioAppsGrid?.adapter = audioAdapter
    }


    // Keeps empty entries and installed apps; apps without a name are reported for deletion and dropped.
    private fun List<String>.filterInstalledApps(type: FavoriteAppsType): List<String> {
        // For ["", "a.b", "x.y"] where getAppName returns "" only for "x.y", the result is ["",
        // "a.b"] and onDeleteClick("x.y", type) fires once, during filtering.
        return filter { packageName ->
            var shouldReturnBack = false
            if (packageName != "") {
                val appName = getAppName(context, packageName)
                // A case-sensitive comparison with "", so this is plain equality.
                if (appName.equals("", ignoreCase = false)) {
                    onDeleteClick?.invoke(packageName, type)
                } else {
                    shouldReturnBack = true
                }

            } else shouldReturnBack = true
            shouldReturnBack
        }
    }
}
