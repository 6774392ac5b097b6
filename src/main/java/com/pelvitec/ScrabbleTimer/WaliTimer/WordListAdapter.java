/*
 * Supplies a list of strings to a list view, one row per string. Each row is tinted by a marker
 * character in its text: red for "#", green for "$", grey otherwise.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class WordListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as passed in, not copied, so the adapter reflects the caller's
     * later changes to it.
     */
    ArrayList<String> words;
    Context context;

    public WordListAdapter(Context context, ArrayList<String> words) {
        this.words = words;
        this.context = context;


    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the position rather than the word.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; a new row is inflated only when none is offered.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.listword_layout, parent, false);

        }

        String word = (String) getItem(position);
        TextView oneword = convertView.findViewById(R.id.oneword);
        // "#" is tested first, so a word holding both markers shows red. The grey branch must
        // stay, because a recycled row would otherwise keep the colour of the word it last showed.
        if (word.contains("#")) {

            oneword.setBackgroundColor(context.getResources().getColor(R.color.red2));

        } else if(word.contains("$")){

            oneword.setBackgroundColor(context.getResources().getColor(R.color.green2));

        }
        else
        {
            oneword.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }
        oneword.setText(word);


        return convertView;
    }



}
