package cn.dranevel.ai.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Equal gaps for a 2-span staggered grid: space between the columns and rows. Every item gets half
 * the space on each side, whatever its column, so an item the layout manager moves to the other
 * column keeps right gaps; the list's own horizontal padding (half the space) gives the outer half.
 */
public class StaggeredGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredGridSpaceItemDecoration(int spacePx) {
        this.space = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.top = parent.getChildAdapterPosition(view) < 2 ? space : 0;
        outRect.bottom = space;
    }
}
