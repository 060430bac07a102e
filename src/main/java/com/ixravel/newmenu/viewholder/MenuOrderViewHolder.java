/*
 * A RecyclerView row holder that adds nothing to the base holder except the ModifierItemContract
 * type.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import contracts.ModifierItemContract;

public class MenuOrderViewHolder extends RecyclerView.ViewHolder  implements ModifierItemContract {
    protected MenuOrderViewHolder(View itemView) {
        super(itemView);
    }
}
