/*
 * Feeds a RecyclerView with one holder per Card, each inflated from item_card and given the shared
 * click listener. setCards swaps the whole list and redraws every item, and getPosition lets
 * callers find the item that shows a card so they can reach its holder.
 */
package me.zalrador.pairs.board;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.zalrador.pairs.R;
import me.zalrador.pairs.game.Card;

/**
 * Shows the board's cards, one item_card each, in the order the game holds them.
 */
public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    public interface OnCardClickListener {
        void onClick(Card card);
    }

    public final OnCardClickListener clickListener;
    public List<Card> cards = new ArrayList<>();

    public CardAdapter(OnCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCards(List<Card> cards) {
        // The list is kept by reference, not copied, so changes made to it later show only after
        // the next notify call.
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * -1 when the card is not shown.
     */
    public int getPosition(Card card) {
        return cards.indexOf(card);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
