/*
 * Drives a grid of numbered buttons for three modes chosen by the option string: tap the even
 * numbers, tap the odd numbers, or tap numbers in ascending order. The constructor builds the
 * first set of 16 numbers, getView binds each one to a button and makes the matching targets
 * blink, and each button's click listener scores the tap. After a tap the listener changes
 * numberChoice and calls notifyDataSetChanged so the grid redraws. The score is read from and
 * written back to the hosting activity's score field, and saved through UserDetailsController when
 * a user is selected.
 */
package com.telneza.gameofnumbers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telneza.gameofnumbers.EvenNumbersGameViewActivity;
import com.telneza.gameofnumbers.R;
import com.telneza.gameofnumbers.controller.UserDetailsController;
import com.telneza.gameofnumbers.utilities.IFCApplicationLiterals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class NumberChoiceAdapter extends BaseAdapter {
	/**
	 * Set by the first click and never reset; after that, getView stops forcing a minimum cell
	 * height.
	 */
	private boolean isButtonSizeChanged = false;
	private int gridViewHight = 0;
	/**
	 * Numbers shown in the grid, one per cell, in display order. The generators return new
	 * ArrayLists, so the click handlers can replace entries in place.
	 */
	List<Integer> numberChoice = null;
	/**
	 * The next number the player must tap in SEQUENCE mode; it starts at 1 and grows by one on
	 * every tap, right or wrong.
	 */
	Integer seqNumberVal = 1;
	public List<Integer> evenNumberChoice = Arrays.asList(2, 4, 6, 8,
			10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34,
			36, 38, 40, 42, 44, 46, 48,50);
	public List<Integer> oddNumberChoice = Arrays.asList(1, 3, 5, 7, 9,
			11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35,
			37, 39, 41, 43, 45, 47, 49);
  /**
   * The pool from which a replacement is drawn after a correct EVEN or ODD tap, so a new cell may
   * hold either parity.
   */
  public List<Integer> sequenceNumbers = Arrays.asList(1,2,3, 4, 5, 6, 7, 8, 9,
  		10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,23,24,25,
  		26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,
  		46,47,48,49,50);
	public static class ViewHolder {
		public Button numberChoiceBtn;
	}
	
	
	EvenNumbersGameViewActivity contextObj;
	
	String playOptionVal;
		/**
		 * The option must be EVEN, ODD or SEQUENCE. Any other value, or null, leaves numberChoice
		 * null, and getCount then has no list to measure.
		 */
		public NumberChoiceAdapter(EvenNumbersGameViewActivity context,String plyOption) {
			contextObj = context;
			playOptionVal=plyOption;
			if(playOptionVal!=null){
				if(playOptionVal.equals("EVEN")){
					playOptionVal="EVEN";
					// EVEN mode gets 11 odd and 5 even values, so the even targets are the
					// minority in the grid.
					numberChoice =getOddEvenRandomNumbers();
				}
				if(playOptionVal.equals("ODD")){
					playOptionVal="ODD";
					// ODD mode is the mirror case: 11 even and 5 odd values.
					numberChoice=getEvenOddRandomNumbers();
				}
				if(playOptionVal.equals("SEQUENCE")){
					playOptionVal="SEQUENCE";
					numberChoice=getSequentialRandomNumbers(seqNumberVal);
					// Shows the first target, 1, in the activity's next-number field before any
					// tap.
					contextObj.getEdtSeqNxtNum().setText(String.valueOf(seqNumberVal));
				}
			}
		}
	@Override
	public int getCount() {
		return numberChoice.size();
	}
	
	@Override
	public Object getItem(int position) {
		return numberChoice.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		
		 ViewHolder holder; 
		if (convertView == null) {
			 LayoutInflater vi = (LayoutInflater) contextObj
					 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Views are inflated only when the list supplies no recycled view, and the holder
	            // is stored as a tag so a recycled view can skip findViewById.
	            convertView = vi.inflate(R.layout.adapter_item, parent, false);
            holder = new ViewHolder();
            holder.numberChoiceBtn    = (Button) convertView.findViewById(R.id.adapterBtn);
            convertView.setTag(holder);
			}
		else
		{
  	      holder = (ViewHolder) convertView.getTag();
		}

     // Each cell takes roughly a quarter of the grid height until a button is pressed
     gridViewHight = (int) (contextObj.getGrdEvenNumberChoice().getHeight()/4.2);
      if(!isButtonSizeChanged)
	        convertView.setMinimumHeight(gridViewHight);
		if(holder.numberChoiceBtn != null) {
			holder.numberChoiceBtn.setText(String.valueOf(numberChoice.get(position)));
		// Only one of these three checks can match, because the option string is fixed when the
		// adapter is built.
		if(playOptionVal.equals("EVEN")){
			  handleEvenNumber(position, holder);
		}
		if(playOptionVal.equals("ODD")){
			  handleOddNumber(position, holder);
		}
		if(playOptionVal.equals("SEQUENCE")){
			  handleSeqNumber(position,holder);
		}
		// A new listener is attached on every bind, so it always reads the position of the cell
		// just drawn.
		holder.numberChoiceBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isButtonSizeChanged=true;
				// Stops the blink on the tapped button right away; the redraw from
				// notifyDataSetChanged then restyles every cell from the new list.
				v.clearAnimation();
				Button clickedBtnTxt = (Button)(v);
			  if(playOptionVal.equals("EVEN"))
			  {
				  if(Integer.parseInt(clickedBtnTxt.getText().toString())%2==0){
						// The score field must hold an integer, or Integer.valueOf throws
						// NumberFormatException.
						int getSavedScore = Integer.valueOf(contextObj.getEdtUserScore().getText().toString());
						getSavedScore=getSavedScore+1;
					    UserDetailsController controller =new UserDetailsController();
					    if(controller!=null && contextObj.getSelectedUser()!=null && !"".equals(contextObj.getSelectedUser())){
					    	controller.updateNewScore(contextObj,contextObj.getSelectedUser(),getSavedScore, "EVEN");
					    	}
					    contextObj.getEdtUserScore().setText(String.valueOf(getSavedScore));
					    // Swaps the tapped value for one from 1 to 50 that is not already on
					    // screen, so the grid keeps 16 distinct values.
					    numberChoice.set(position, getUniqueRandomListForChoise(sequenceNumbers, numberChoice));
					    boolean isEvenExit = checkIfEvenNumbersExistOrNot(numberChoice);
					    // Once no even value is left, a fresh 11 odd plus 5 even set replaces the
					    // whole grid.
					    if(!isEvenExit)
					    numberChoice = getOddEvenRandomNumbers();
					  }
			  }
			  if(playOptionVal.equals("ODD"))
			  {
				  // A wrong tap falls through with no score change and no change to the grid, but
				  // the grid is still redrawn.
				  if(Integer.parseInt(clickedBtnTxt.getText().toString())%2!=0){
						int getSavedScore = Integer.valueOf(contextObj.getEdtUserScore().getText().toString());
						getSavedScore=getSavedScore+1;
					    UserDetailsController controller =new UserDetailsController();
					    if(controller!=null && contextObj.getSelectedUser()!=null && !"".equals(contextObj.getSelectedUser())){
					    	controller.updateNewScore(contextObj,contextObj.getSelectedUser(),getSavedScore, "ODD");
					    	}
					    contextObj.getEdtUserScore().setText(String.valueOf(getSavedScore));
					    numberChoice.set(position, getUniqueRandomListForChoise(sequenceNumbers, numberChoice));
					    boolean isOddExist = checkIfOddNumbersExistOrNot(numberChoice);
					    if(!isOddExist)
					    numberChoice = getEvenOddRandomNumbers();
					  }
			  }
			  if(playOptionVal.equals("SEQUENCE"))
			  {
				  // Only a tap on the current target scores, but the code below moves to the next
				  // target on every tap.
				  if(Integer.parseInt(clickedBtnTxt.getText().toString())==seqNumberVal){
					  int getSavedScore = Integer.valueOf(contextObj.getEdtUserScore().getText().toString());
					  getSavedScore=getSavedScore+1;
					  UserDetailsController controller =new UserDetailsController();
					  if(controller!=null && contextObj.getSelectedUser()!=null && !"".equals(contextObj.getSelectedUser())){
						  controller.updateNewScore(contextObj,contextObj.getSelectedUser(),getSavedScore, "SEQUENCE");
					  }
					  contextObj.getEdtUserScore().setText(String.valueOf(getSavedScore));
				  }
				  seqNumberVal=seqNumberVal+1;
				  contextObj.getEdtSeqNxtNum().setText(String.valueOf(seqNumberVal));
				  // Builds a new set of 16 numbers holding the new target, so the grid is redrawn
				  // after every tap in this mode.
				  numberChoice = getSequentialRandomNumbers(seqNumberVal);
			  }
			  notifyDataSetChanged();
			}
			// Returns true at the first odd value and stops looking; an empty list gives false.
			private boolean checkIfOddNumbersExistOrNot(List<Integer> numberChoice) {
				boolean isExist = false;
				Iterator<Integer> iter=numberChoice.iterator();
				while (iter.hasNext()) {
					int oddNum = iter.next();
					 if(!(oddNum % 2 == 0)){
						 return true;
					 }
				}
				return isExist ;
			}
			private boolean checkIfEvenNumbersExistOrNot(List<Integer> numberChoice) {
				boolean isExist = false;
				Iterator<Integer> iter=numberChoice.iterator();
				while (iter.hasNext()) {
					int oddNum = iter.next();
					 if((oddNum % 2 == 0)){
						 return true;
					 }
				}
				return isExist ;
			}
		});
		}
		return convertView;
	}
	/**
	 * Blinks the cell holding the current target and clears the animation on all other cells.
	 * Recycled views may still carry an animation from a previous position, so clearing it
	 * matters.
	 */
	private void handleSeqNumber(int position,ViewHolder holder) {
		if (numberChoice.get(position).equals(seqNumberVal)) {
			  holder.numberChoiceBtn.setBackgroundColor(contextObj.getResources().getColor(R.color.ripple_material_dark));
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_focused_holo_light);
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));
			  // Fades from fully opaque to fully transparent, repeating without end and starting
			  // over each cycle, until clearAnimation is called.
			  Animation anim = new AlphaAnimation(1.0f, 0.0f);
			  anim.setDuration(IFCApplicationLiterals.ANIMATION_DURATION); //You can manage the blinking time with this parameter 
			  anim.setStartOffset(IFCApplicationLiterals.ANIMATION_WAIT_TIMER); 
			  anim.setInterpolator(new LinearInterpolator());
			  anim.setRepeatCount(Animation.INFINITE); 
			  anim.setRepeatMode(Animation.RESTART); 
			  holder.numberChoiceBtn.startAnimation(anim); 
			  
		  }else{
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_holo_light);
			  holder.numberChoiceBtn.clearAnimation();
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));

		  }
		
	}
	/**
	 * Blinks odd cells in ODD mode and clears the rest, in the same way as handleSeqNumber.
	 */
	private void handleOddNumber(int position,
			ViewHolder holder) {
		if (numberChoice.get(position) % 2 != 0) {
			  holder.numberChoiceBtn.setBackgroundColor(contextObj.getResources().getColor(R.color.ripple_material_dark));
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_focused_holo_light);
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));
			  
			  Animation anim = new AlphaAnimation(1.0f, 0.0f);
			  anim.setDuration(IFCApplicationLiterals.ANIMATION_DURATION); //You can manage the blinking time with this parameter 
			  anim.setStartOffset(IFCApplicationLiterals.ANIMATION_WAIT_TIMER); 
			  anim.setInterpolator(new LinearInterpolator());
			  anim.setRepeatCount(Animation.INFINITE); 
			  anim.setRepeatMode(Animation.RESTART); 
			  holder.numberChoiceBtn.startAnimation(anim); 
			  
		  }else{
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_holo_light);
			  holder.numberChoiceBtn.clearAnimation();
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));

		  }
		
	}
	/**
	 * Blinks even cells in EVEN mode and clears the rest.
	 */
	private void handleEvenNumber(int position,
			ViewHolder holder) {
		 if (numberChoice.get(position) % 2 == 0) {
			  holder.numberChoiceBtn.setBackgroundColor(contextObj.getResources().getColor(R.color.ripple_material_dark));
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_focused_holo_light);
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));
			  
			  Animation anim = new AlphaAnimation(1.0f, 0.0f);
			  anim.setDuration(IFCApplicationLiterals.ANIMATION_DURATION); //You can manage the blinking time with this parameter 
			  anim.setStartOffset(IFCApplicationLiterals.ANIMATION_WAIT_TIMER); 
			  anim.setInterpolator(new LinearInterpolator());
			  anim.setRepeatCount(Animation.INFINITE); 
			  anim.setRepeatMode(Animation.RESTART); 
			  holder.numberChoiceBtn.startAnimation(anim); 
			  
		  }else{
			  holder.numberChoiceBtn.setBackgroundResource(R.drawable.apptheme_btn_default_holo_light);
			  holder.numberChoiceBtn.clearAnimation();
			  holder.numberChoiceBtn.setBackgroundDrawable(contextObj.getResources().getDrawable(R.drawable.button_shape));

		  }
		
	}
	/**
	 * Keeps drawing until it holds 11 distinct values; duplicates are dropped. The input must hold
	 * at least 11 distinct values, or the loop never ends; the 25-value odd list meets this.
	 */
	public List<Integer> getRandomOddNumbers(List<Integer> oddNumberChoice) {
		List<Integer> randomDifferentNumList = new ArrayList<Integer>();
		do{
		int randomNum = getRandomList(oddNumberChoice);
		if (!randomDifferentNumList.contains(randomNum)) {
			randomDifferentNumList.add(randomNum);
		}
		}while(randomDifferentNumList.size()!=11);
		return randomDifferentNumList;
	}
	/**
	 * Collects 5 distinct values with the same draw-and-skip loop.
	 */
	public List<Integer> getFiveRandomOddNumbers(List<Integer> oddNumberChoice) {
		List<Integer> randomDifferentNumList = new ArrayList<Integer>();
		do{
		int randomNum = getRandomList(oddNumberChoice);
		if (!randomDifferentNumList.contains(randomNum)) {
			randomDifferentNumList.add(randomNum);
		}
		}while(randomDifferentNumList.size()!=5);
		return randomDifferentNumList;
	}
	public List<Integer> getFiveRandomEvnNumbers(List<Integer> evenNumberChoice) {
		List<Integer> randomDifferentNumList = new ArrayList<Integer>();
		do{
		int randomNum = getRandomList(evenNumberChoice);
		if (!randomDifferentNumList.contains(randomNum)) {
			randomDifferentNumList.add(randomNum);
		}
		}while(randomDifferentNumList.size()!=5);
		return randomDifferentNumList;
	}
	public int getRandomList(List<Integer> list) {
		// Math.random lies in [0, 1), so the index lies in 0 to size-1. For example, with 25
		// values, 0.99 * 25 = 24.75 truncates to 24, the last index.
		int index = (int) (Math.random() * list.size());
		
		return list.get(index);
	}
	public Integer getRandomEvenNumbers(List<Integer> evenNumberChoice) {
	   return getRandomList(evenNumberChoice);
	}
	/**
	 * Merges the two samples and shuffles them so the targets land in random cells. The odd and
	 * even pools do not overlap, so all 16 values are distinct.
	 */
	public List<Integer> getOddEvenRandomNumbers(){
		List<Integer> oddNumbers = getRandomOddNumbers(oddNumberChoice);
		List<Integer> evenNumbers = getFiveRandomEvnNumbers(evenNumberChoice);
		oddNumbers.addAll(evenNumbers);
		Collections.shuffle(oddNumbers);
		return oddNumbers;
	}
	
	public List<Integer> getRandomEvenNumbersForChoise(List<Integer> evenNumberChoice) {
		List<Integer> randomDifferentNumList = new ArrayList<Integer>();
		do{
		int randomNum = getRandomListForChoise(evenNumberChoice);
		if (!randomDifferentNumList.contains(randomNum)) {
			randomDifferentNumList.add(randomNum);
		}
		}while(randomDifferentNumList.size()!=11);
		return randomDifferentNumList;
	}
	public int getRandomListForChoise(List<Integer> list) {
		int index = (int) (Math.random() * list.size());
		
		return list.get(index);
	}
	/**
	 * Draws again by recursion until the value is not in numberChoice. With 16 of 50 values on
	 * screen, each draw succeeds with chance 34/50.
	 */
	public int getUniqueRandomListForChoise(List<Integer> list,List<Integer> numberChoice) {
		int index =0;
		index = (int) (Math.random() * list.size());
		int nextNumber;
		if(!numberChoice.contains(list.get(index))){
			nextNumber = list.get(index);
		}else{

			nextNumber = getUniqueRandomListForChoise(list, numberChoice);
		}
		return nextNumber;
	}
	public Integer getRandomOddNumbersForChoise(List<Integer> oddNumberChoice) {
		return getRandomListForChoise(oddNumberChoice);
	}
	
	/**
	 * The 11 even and 5 odd values come from separate pools, so there are no duplicates across
	 * them.
	 */
	public List<Integer> getEvenOddRandomNumbers(){
		List<Integer> evenNumbers = getRandomEvenNumbersForChoise(evenNumberChoice); 
		List<Integer> fiveOddNumbers = getFiveRandomOddNumbers(oddNumberChoice);
		evenNumbers.addAll(fiveOddNumbers);
		Collections.shuffle(evenNumbers);
		return evenNumbers;
	}

	/**
	 * Adds the target to 15 other distinct values and shuffles them, so the target appears exactly
	 * once among 16 cells.
	 */
	public List<Integer> getSequentialRandomNumbers(int seqNumber){
		List<Integer> seqNumbers = getRandomNumbersForSequence(sequenceNumbers,seqNumber);
		seqNumbers.add(seqNumber);
		Collections.shuffle(seqNumbers);
		return seqNumbers;
	}
	
	/**
	 * Skips repeats and the target itself until it holds 15 values from the 50-value pool.
	 */
	public List<Integer> getRandomNumbersForSequence(List<Integer> evenOddNumberChoice,int number) {
		List<Integer> randomDifferentNumList = new ArrayList<Integer>();
		do{
		int randomNum = getRandomListForChoise(evenOddNumberChoice);
		if (!randomDifferentNumList.contains(randomNum) && number!=randomNum) {
			
			randomDifferentNumList.add(randomNum);
		}
		}while(randomDifferentNumList.size()!=15);
		return randomDifferentNumList;
	}
}
