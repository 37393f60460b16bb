/*
 * Holds the two faces of one card cell in a RecyclerView grid, shows a game Card on them, and
 * animates them. Each time the holder is reused, bind resets visibility and face alphas and loads
 * the front image with Glide. flip, unflip and match retarget animator sets that the constructor
 * loads once, and report completion to the given listener through AnimatorCompleteListener. Clicks
 * pass the bound Card to the listener given at construction.
 */
package me.zalrador.pairs.board;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import me.zalrador.pairs.AnimatorCompleteListener;
import me.zalrador.pairs.R;
import me.zalrador.pairs.ViewActionListener;
import me.zalrador.pairs.game.Card;

public class CardViewHolder extends RecyclerView.ViewHolder {

	public CardAdapter.OnCardClickListener clickListener;

	public ImageView cardFront;
	public ImageView cardBack;

	public final AnimatorSet cardFlipOutAnimation;
	public final AnimatorSet cardFlipInAnimation;
	public final AnimatorSet cardFadeAwayAnimation;
	public final Transformation roundedCornersTransformation;


	public CardViewHolder(View itemView, CardAdapter.OnCardClickListener clickListener) {
		super(itemView);

		roundedCornersTransformation = new RoundedCornersTransformation(itemView.getContext(), 12, 0);

		this.clickListener = clickListener;

		cardFront = itemView.findViewById(R.id.card_front);
		cardBack = itemView.findViewById(R.id.card_back);


		// Each holder inflates its own sets once; flip and unflip share the two flip sets by
		// swapping targets.
		cardFlipOutAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(itemView.getContext(), R.animator.card_flip_out_animation);
		cardFlipInAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(itemView.getContext(), R.animator.card_flip_in_animation);
		cardFadeAwayAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(itemView.getContext(), R.animator.card_fade_away_animation);
	}


	public void bind(final Card card) {
		// Holders are reused, so visibility and faces are set both ways; matched cards stay GONE
		// and others are shown again, face up only if the game has them flipped.
		itemView.setVisibility(card.isMatched() ? View.GONE : View.VISIBLE);
		cardFront.setAlpha(card.isFlipped() ? 1f : 0f);
		cardBack.setAlpha(card.isFlipped() ? 0f : 1f);

		changeCameraDistance();

		Glide.with(itemView.getContext())
				.load(card.getImageUri())
				.transform(new RoundedCornersTransformation(itemView.getContext(), 12, 0))
				.into(cardFront);

		// The anonymous listener captures this call's card, so each rebind replaces it and clicks
		// report the newest card.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(card);
			}
		});
	}


	/**
	 * Camera distance sets the perspective of 3D rotations; scaling by density keeps it alike
	 * across screens, e.g. density 2.0 gives 8000 × 2 = 16000.
	 */
	public final void changeCameraDistance() {
		float distance = 8000;
		float scale = itemView.getContext().getResources().getDisplayMetrics().density * distance;
		cardFront.setCameraDistance(scale);
		cardBack.setCameraDistance(scale);
	}


	public void flip(final ViewActionListener actionListener) {
		// The back turns away while the front turns in; both start together, but only the flip-out
		// end notifies the listener.
		cardFlipOutAnimation.setTarget(cardBack);
		cardFlipInAnimation.setTarget(cardFront);
		cardFlipOutAnimation.addListener(new AnimatorCompleteListener(actionListener));
		cardFlipOutAnimation.start();
		cardFlipInAnimation.start();
	}


	public void match(final ViewActionListener actionListener) {
		// Only the front face fades, because a matched card is shown face up.
		cardFadeAwayAnimation.setTarget(cardFront);
		cardFadeAwayAnimation.addListener(new AnimatorCompleteListener(actionListener));
		cardFadeAwayAnimation.start();
	}


	public void unflip(final ViewActionListener actionListener) {
		// Same sets as flip with targets swapped, so the front turns away and the back returns.
		cardFlipOutAnimation.setTarget(cardFront);
		cardFlipInAnimation.setTarget(cardBack);
		cardFlipOutAnimation.addListener(new AnimatorCompleteListener(actionListener));
		cardFlipOutAnimation.start();
		cardFlipInAnimation.start();
	}

}
