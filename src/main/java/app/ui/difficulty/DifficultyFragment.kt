/*
 * Shows one page of a difficulty picker as a shuffled grid of theme items. newInstance packs the
 * position, the difficulty list and the theme into the arguments, and onCreateView reads them,
 * picks this page's difficulty id and observes the theme's items. When the items arrive, the page
 * position sets how many are shown and the cell size, while the difficulty id sets the grid's
 * column count.
 */
package app.ui.difficulty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.theme.ThemeAdapter
import app.alarm.view.ViewIds
import app.theme.viewmodel.ThemeViewModel
import app.ui.cache.ViewCacheFragment
import app.ui.callback.PageChangeListener
import com.pelvevan.R
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.ThemeItemModel
import com.pelvevan.model.ThemeModel
import java.util.Collections

class DifficultyFragment : ViewCacheFragment(), PageChangeListener {

    companion object {
        fun newInstance(
            position: Int,
            difficultyList: ArrayList<DifficultyModel>,
            themeModel: ThemeModel
        ): DifficultyFragment {
            validatePosition(position)
            val fragment = DifficultyFragment()
            val extras = Bundle()
            extras.putInt("fragment_position", position)
            extras.putParcelableArrayList("gif_key", difficultyList)
            extras.putParcelable("theme_key", themeModel)
            fragment.arguments = extras
            return fragment
        }

        private fun validatePosition(position: Int) {

        }
    }

    lateinit var mDifficultyList: ArrayList<DifficultyModel>
    private var fragmentPosition: Int = 0
    var difficultyId: Int = 0
    var themeModel: ThemeModel? = null
    lateinit var themeViewModel: ThemeViewModel
    /**
     * Created empty by readArguments and filled by observeThemeItems, which hands it to the
     * adapter.
     */
    private lateinit var mMasterList: ArrayList<ThemeItemModel>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_difficulty_label, container, false)
        // Order matters: the view model and the arguments must be set before updateDifficulty,
        // which uses both.
        initViewModel()
        readArguments()
        updateDifficulty()
        return view
    }

    private fun setupRecyclerView(
        priorityList: ArrayList<ThemeItemModel>,
        rowS: Int,
        columnS: Int
    ) {
        // Shuffles in place, so the adapter gets the same list in its reordered form.
        Collections.shuffle(priorityList)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = createLayoutManager()
            // Cell size comes from the measured RecyclerView: with a 900 px height and 3 rows,
            // each row is 300 px.
            adapter = ThemeAdapter(priorityList, this@DifficultyFragment, getRowHeight(rowS), getColumnWidth(columnS))
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun clearViewCache() {
    }

    private fun getColumnWidth(columnS: Int) : Int {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Integer division, so a 1000 px width over 3 columns gives 333 px and the remainder is
        // dropped.
        return recyclerView.measuredWidth / columnS
    }

    private fun getRowHeight(rowS: Int) : Int {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        return recyclerView.measuredHeight / rowS
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager? {
        // The column count follows the difficulty id and not the columnS used for the cell width:
        // 102 and 103 give four columns, while 101 and any other id give three.
        return when (difficultyId) {
            101 -> {
                GridLayoutManager(context, 3)
            }
            102 -> {
                GridLayoutManager(context, 4)
            }
            103 -> {
                GridLayoutManager(context, 4)
            }
            else -> {
                GridLayoutManager(context, 3)
            }
        }
    }

    private fun readArguments() {
        mMasterList = arrayListOf()
        // These casts throw if the arguments bundle is missing, so the fragment has to be built
        // through newInstance.
        mDifficultyList = arguments?.getParcelableArrayList<DifficultyModel>("gif_key") as ArrayList<DifficultyModel>
        fragmentPosition = arguments?.getInt("fragment_position") as Int
        themeModel = arguments?.getParcelable("theme_key")
    }

    private fun updateDifficulty() {
        // An out-of-range position leaves the page empty, because no difficulty id is taken and
        // nothing is observed.
        if (fragmentPosition >=0 && fragmentPosition<mDifficultyList.size) {
            difficultyId = mDifficultyList[fragmentPosition].difficultyId
            observeThemeItems()
        }
    }

    private fun observeThemeItems() {
        // A null themeModel makes this cast throw. Observing with viewLifecycleOwner ties delivery
        // to the view's lifecycle, so updates stop once the view is destroyed.
        themeViewModel.loadDifficultyThemes(themeModel?.themeId as Int).observe(viewLifecycleOwner, Observer
        {
            it?.let {
                // The page position decides how many items are shown and the grid size
                when (fragmentPosition) {
                    0 -> {
                        // subList needs at least 9 items here and at least 16 on page 1, and it
                        // throws IndexOutOfBoundsException when there are fewer.
                        mMasterList.addAll(it.subList(0,9))
                        setupRecyclerView(mMasterList, 3, 3)
                    }
                    1 -> {
                        mMasterList.addAll(it.subList(0,16))
                        setupRecyclerView(mMasterList, 4, 4)
                    }
                    else -> {
                        mMasterList.addAll(it)
                        // Later pages show every item, sized as 5 rows by 4 columns.
                        setupRecyclerView(mMasterList, 5, 4)
                    }
                }
            }
        })
    }

    private fun initViewModel() {
        themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel::class.java)
    }
}
