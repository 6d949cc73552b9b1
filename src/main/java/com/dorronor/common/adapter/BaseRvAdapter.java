package com.dorronor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over data: each row inflates the layout getLayoutResourceId gives for its view type;
 * subclasses bind the rows and call listener on a click.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected BaseListener<T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResourceId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutResourceId(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }

    /** Appends to the data; the caller notifies the change. */
    public void addData(List<T> list) {
        data.addAll(list);
    }
}
