/*
 * Feeds a list of Definition objects to an Android list view. The adapter keeps the caller's list
 * reference, so the row count and the items come straight from that shared list. Each row is a
 * defword_layout view whose two text fields show a heading and the definition.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DefinitionAdapter extends BaseAdapter {
	ArrayList<Definition> items;
	Context context;
	public DefinitionAdapter(Context context, ArrayList<Definition> items)
	{
		this.items = items;
		this.context = context;
	}
	@Override
	public int getCount() {
		return items.size();
		}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	
	}
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}
	@Override 
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		// A recycled row already has the layout, so only a new row is inflated, and both text
		// fields are overwritten below either way.
		if(convertView == null)
		{ 
			
			convertView = LayoutInflater.from(context).inflate(R.layout.defword_layout, parent, false);
			
		}
		
	
	
	Definition def = (Definition) getItem(position);
	
	TextView txtdefword = convertView.findViewById(R.id.txtdefword);
	
	TextView defdef = convertView.findViewById(R.id.defdef);
	
	defdef.setText(def.getDefinition());
	
	// A word that is exactly one space clears the heading. Any other word, including an empty one,
	// gets the "Definition For " prefix.
	if(!(def.getWord().equals(" ")))
		txtdefword.setText("Definition For " + def.getWord());
	else
		txtdefword.setText("");
	
	
	
	
	return convertView;
	}
}
