/*
 * Runs the app's main screen: a two-tab pager (video list at page 0, audio list at page 1), a
 * floating action menu that opens the audio or video picker behind a dimmed reveal overlay, an
 * overflow popup with share, rate and more-apps store links, and a per-file quick-action menu for
 * audio items. On creation it makes the app folder on external storage with its "Video Cutter" and
 * "Audio Cutter" subfolders, then builds the views. The static openaudio stores the tapped file's
 * details in static fields and shows the static quickAction built in onCreate, so onCreate must
 * have run first. Edit, Share, Rename, Set_Ringtone and delete all read those same static fields.
 * A finished rename writes 1 under preference "key" and restarts this activity; FindById then
 * opens the Audio tab and writes 0 back.
 */
package black.videoaudio.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import black.videoaudio.cutter.adapter.AudioAdapter;
import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudio.cutter.fab.FabCreateAnimation;
import black.videoaudio.cutter.fab.FabRevealBackgroundView;
import black.videoaudio.cutterTabLayout.FragementAudio;
import black.videoaudio.cutterTabLayout.FragmentVideo;
import black.videoaudio.cutterTabLayout.SlidingTabLayout;
import black.videoaudio.cutterTabLayout.Universal;
import black.videoaudio.popmenu.ActionItem;
import black.videoaudio.popmenu.QuickAction;
import black.videoaudiocutter.selectvideo.SelectVideo;

import com.welrira.audiofile.SelectAudio;

import java.io.File;

public class HomeAct extends ActionBarActivity implements FabRevealBackgroundView.OnStateChangeListener,OnClickListener{

		/**
		 * Opens the overflow popup through OnClickMore.
		 */
		ImageButton btn_more;
		/**
		 * Captured once in onCreate; setupFabRevealBackground uses them as the bottom-right corner
		 * where the reveal starts.
		 */
		int screenHeight,screenWidth;
		/**
		 * Replaced on every tap of btn_more; the popup row handlers in onClick dismiss whichever
		 * instance is current.
		 */
		PopupWindow pwindow;
		
		/**
		 * Holds only the int flag "key", which asks the next FindById to open the Audio tab.
		 */
		SharedPreferences sharedpreferences;
		public static final String MyPREFERENCES = "MyPrefs" ;
		
		// Titles of the Tabs
		CharSequence Titles[] = {"Video","Audio"};
		SlidingTabLayout tabs;
		
		/**
		 * Kept as a field so the Cancel listener and the Save path can dismiss the same rename
		 * dialog.
		 */
		Dialog dialog;
		
		/**
		 * Details of the audio item last passed to openaudio; static because openaudio is static,
		 * and shared by every quick-action handler.
		 */
		static Long Lalbumid;
		static String Laudiopath,Lduration,Lsize;
		static int audioposition;
		static String AudioFile_name;
		
		static Uri audiouri;
		/**
		 * Built in onCreate and shown by openaudio.
		 */
		static QuickAction quickAction;
		/**
		 * Ids given to the ActionItems and matched in the click listener, which dispatches on
		 * actionId rather than on the item's position.
		 */
		private final int  Edit=1, Share=2, Rename=3, Ringtone = 4 ,Delete=5;
		FabRevealBackgroundView vfabRevealBackground;
		FabCreateAnimation fabanim;
		
		
		
		/**
		 * Set to the Audio Cutter folder on each rename attempt.
		 */
		String ChangingPATH;
		ViewPager viewPager;
	
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.home_act);
			Display display = getWindowManager().getDefaultDisplay(); 
			
			/////////////////////Getting Height
			screenWidth = display.getWidth();  // deprecated
			screenHeight = display.getHeight();  // deprecated
			
			// One third of the screen width, e.g. a 1080-pixel screen gives 360.
			MyApplication.grid_width = screenWidth/3;
	       
		    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			// Makes the parent folder first, then its two subfolders, before any view or list
			// needs them.
			Create_Folder();
			Create_Video();
			Create_Audio();
			FindById();
			
			quickAction = new QuickAction(this, 1);
			ActionItem ac_edit = new ActionItem(Edit, "Edit",getResources().getDrawable(R.drawable.edit_icon));
			ActionItem ac_share = new ActionItem(Share, "Share",getResources().getDrawable(R.drawable.share_icon));
			ActionItem ac_rename = new ActionItem(Rename, "Rename",getResources().getDrawable(R.drawable.rename_icon));
			ActionItem ac_ringtone = new ActionItem(Ringtone, "Set as Ringtone",getResources().getDrawable(R.drawable.ringtone_icon));
			ActionItem ac_delete = new ActionItem(Delete, "Delete",getResources().getDrawable(R.drawable.delete_icon));
			
			quickAction.addActionItem(ac_edit);
			quickAction.addActionItem(ac_share);
			quickAction.addActionItem(ac_rename);
			quickAction.addActionItem(ac_ringtone);
			quickAction.addActionItem(ac_delete);
						
				// Each action works on the file last stored by openaudio.
				quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						
						if (actionId == Edit) {
							Log.e("", " == edit ==");
							Edit();
						}  
						
						else if(actionId==Share){
							Log.e("", " == Share ==");
							Share();
						}
						else if(actionId==Rename)
						{
							 Log.e("", " == Rename ==");
							 Rename();
						}
						else if(actionId==Ringtone)
						{
							 Log.e("", " == Ringtone ==");
							 // Passes the full path; Set_Ringtone derives the title from it.
							 Set_Ringtone(Laudiopath);
						}
						else if(actionId==Delete)
						{
							 Log.e("", " == Delete ==");
							AudioAdapter.DeleteIntent(Laudiopath, audioposition);
						}
					}
				});
			
			
			vfabRevealBackground = (FabRevealBackgroundView) findViewById(R.id.vfabRevealBackground);
			fabanim=(FabCreateAnimation)findViewById(R.id.fabanim);
			// Index 0 opens the audio picker and index 1 the video picker; PerformFabClick runs
			// after either choice, and after any other index as well.
			fabanim.setMenuListener(new FabCreateAnimation.MenuListener() {
				
				@Override
				public boolean onMenuItemSelected(int itemindex) {
					if(itemindex==0)
					{
						Log.e("", "== index 0 is called ");
						Intent selectaudio = new Intent(HomeAct.this,SelectAudio.class);
	            		startActivity(selectaudio);
					}
					else if(itemindex==1)
					{
						Intent selectvideo = new Intent(HomeAct.this,SelectVideo.class);
						startActivity(selectvideo);
					}
					fabanim.PerformFabClick();
					return false;
				}
				
				@Override
				public boolean onCreateCalled(int isselected) {
					// Records which tab was showing when the menu opened.
					MyApplication.Selected_Page=viewPager.getCurrentItem();
					
					// Both branches run setupFabRevealBackground; only a value of 0 shows the
					// dimmed overlay, any other value hides it.
					if(isselected==0)
					{
						setupFabRevealBackground(isselected);
				    	vfabRevealBackground.setVisibility(View.VISIBLE);
					}
					else
					{
						setupFabRevealBackground(isselected);
				    	vfabRevealBackground.setVisibility(View.GONE);
					}
					return false;
				}
			});
			
			
		}
			// It is used to initialize the view
					public void FindById(){
						   
						// Wires the overflow button, the tab strip colors and the pager, then
						// applies the tab flag left by a rename.
						btn_more = (ImageButton) findViewById(R.id.btn_more);
						btn_more.setOnClickListener(OnClickMore);
						 tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
					        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
					        
					     // Setting Custom Color for the Scroll bar indicator of the Tab View
					        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
					            @Override
					            public int getIndicatorColor(int position) {
					            	
					                return getResources().getColor(R.color.line_color);
					            }

					            @Override
					            public int getDividerColor(int position) {
					                return getResources().getColor(R.color.line_color);
					                
					            }
					            
					        });
					        
				            viewPager = (ViewPager) findViewById(R.id.pager);
				             // The adapter is also stored in Universal.fadt and the pager in
				             // Universal.vobj.
				             viewPager.setAdapter(Universal.fadt  = new TabPagerAdapter(getSupportFragmentManager()));
				             Universal.vobj=viewPager;

					        // Assiging the Sliding Tab Layout View
					        tabs.setViewPager(viewPager);
					        // A stored 1 opens the Audio tab once; writing 0 back means later
					        // launches start on the Video tab.
					        if(sharedpreferences.getInt("key", 0)==1)
					        {
					        	viewPager.setCurrentItem(1);
					        	Editor editor = sharedpreferences.edit();
					        	 editor.putInt("key", 0);
							 editor.commit();
							 
					        }
				}
					/**
					 * Supplies the two tab fragments, titled from Titles by position.
					 */
					public class TabPagerAdapter extends FragmentPagerAdapter {
						
						final int PAGE_COUNT = 2;
				        

						public TabPagerAdapter(FragmentManager fm) {
							super(fm);
							
						}

						/**
						 * Reporting every page as gone makes the pager rebuild its pages whenever
						 * the adapter's data-set-changed notice is sent.
						 */
						@Override
						public int getItemPosition(Object object) {
						   // POSITION_NONE makes it possible to reload the PagerAdapter
						   return POSITION_NONE;
						}
						
						 @Override
						    public CharSequence getPageTitle(int position) {
						        
						        return Titles[position];
						    }


						@Override
						public int getCount() {
							return PAGE_COUNT;
						}

						@Override
						public Fragment getItem(int position) {
							// Any position other than 0 or 1 gets null; getCount keeps the pager
							// to those two.
							Fragment fragment = null;
							switch (position){
							case 0:
								fragment = new FragmentVideo();
								break;
							case 1:
								fragment=new FragementAudio();
								
							}
							return fragment;
						}
					}

					// Here it is used for the Onclick Listeners
					@Override
					public void onClick(View v) {
						// Handles the three popup rows; each branch dismisses the current popup,
						// so this runs only after OnClickMore has created one.
						switch (v.getId()) {
						case R.id.llSetting:
							// Despite its id, this row shares a plain-text invitation carrying the
							// app name and this package's store page.
							Intent sharingIntent = new Intent(
									Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent
									.putExtra(
											Intent.EXTRA_TEXT,
											"Try this awesome application "
													+ getResources().getString(R.string.app_name)
													+ " .click the link to download now "
													+ "http://play.google.com/store/apps/details?id="
													+ getPackageName());
							startActivity(Intent.createChooser(
									sharingIntent, "Share using"));
							pwindow.dismiss();

							break;
						case R.id.llRate:
							pwindow.dismiss();
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ getPackageName())));
							break;
						case R.id.llMore:

							pwindow.dismiss();
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
							break;
						}
					}
					// Onclick Listener for PopUP Menu
							OnClickListener OnClickMore= new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									    // A background drawable is set, even an empty one, so that
									    // with setOutsideTouchable a touch outside closes the
									    // popup.
									    pwindow = new PopupWindow(HomeAct.this);
										pwindow.setBackgroundDrawable(new BitmapDrawable());

										View contentView = getLayoutInflater().inflate(R.layout.pop_window, null);

										// set the popup window's content
										pwindow.setContentView(contentView);

										// locate the children
										LinearLayout rlSetting = (LinearLayout) contentView
												.findViewById(R.id.llSetting);
										LinearLayout rlRate = (LinearLayout) contentView
												.findViewById(R.id.llRate);
										LinearLayout rlMore = (LinearLayout) contentView
												.findViewById(R.id.llMore);

										// set the listeners
										rlSetting.setOnClickListener(HomeAct.this);
										rlRate.setOnClickListener(HomeAct.this);
										rlMore.setOnClickListener(HomeAct.this);

										pwindow.setFocusable(true);
										pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										pwindow.setOutsideTouchable(true);
										// Drops down under the button, 20 pixels lower.
										pwindow.showAsDropDown(v, 0, 20);
								}
							};
							
							
							public void Create_Folder(){
								
								
								// External storage root plus the folder_name string; mkdirs runs
								// only when the folder is missing.
								File f = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.folder_name));
								
								if (!f.exists()) {
									f.mkdirs();
								}
							}
							public void Create_Video(){
								
								
								File fm = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.folder_name)+"/Video Cutter");
								
								if (!fm.exists()) {
									fm.mkdirs();
								}
								
							}
							public void Create_Audio(){
								
								
								File fm = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.folder_name)+"/Audio Cutter");
								
								if (!fm.exists()) {
									fm.mkdirs();
								}
								
							}
							/**
							 * Called by the list adapters with a tapped row's data; stores it all,
							 * then anchors the quick-action menu at the tapped view.
							 */
							public static void openaudio(View v , Uri muri,String audiopath,int position,String filename,String duration,String size,Long albumid){
								
								
								try {
								audiouri=muri;
								Laudiopath=audiopath;
								audioposition=position;
								AudioFile_name=filename;
								Lduration=duration;
								Lsize=size;
								Lalbumid=albumid;
								quickAction.show(v);
									
								} catch (Exception e) {
								}
							}
							
							/**
							 * Shares the stored content Uri as an audio stream through the system
							 * chooser.
							 */
							public void Share(){
								
								try {
									
									Intent share = new Intent(Intent.ACTION_SEND);
										share.setType("audio/*");
										share.putExtra(Intent.EXTRA_STREAM, audiouri);
										startActivity(Intent.createChooser(share, "Share File"));
									
									
								} catch (Exception e) {
								}
								
							}
							
							/**
							 * Shows a dialog with the current file name filled in; Save validates
							 * and renames, Cancel just closes.
							 */
							public void Rename(){
								
								
								dialog = new Dialog(HomeAct.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setCancelable(true);
								dialog.setContentView(R.layout.selectvid_layout);
								dialog.show();
								final EditText edit_text = (EditText) dialog.findViewById(R.id.edit_text);
								edit_text.setText(AudioFile_name);
								
								TextView btn_ok= (TextView) dialog.findViewById(R.id.txt_save);
								
								
								btn_ok.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										
										// A name of only spaces counts as empty.
										if(edit_text.getText().toString().trim().isEmpty()){
											Toast.makeText(getApplicationContext(), "Enter the file name !", Toast.LENGTH_LONG).show();
										
										}
										else{

											String newfilename;

											// A name with any dot is kept as typed, e.g.
											// "clip.wav"; otherwise ".mp3" is added, so "clip"
											// becomes "clip.mp3".
											if (Checking(edit_text.getText().toString())) {

												newfilename=edit_text.getText().toString();

											}
											else{
												newfilename=edit_text.getText().toString()+".mp3";

											}
											
											
											// The old path is built from the Audio Cutter folder
											// plus AudioFile_name, not from Laudiopath.
											ChangingPATH=Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.folder_name)+"/Audio Cutter";
											
											String OLD_PATH=ChangingPATH+"/"+AudioFile_name;
											
											final String NEW_PATH=ChangingPATH+"/"+newfilename;
											
											Log.e("", "old path" + OLD_PATH);
											Log.e("", "new path" + NEW_PATH);
											File f = new File(NEW_PATH);
											// A taken name only shows a toast; nothing is renamed
											// and the dialog stays open.
											if(f.exists())
												Toast.makeText(getApplicationContext(), "File name already exists .Try again !", Toast.LENGTH_LONG).show();
											else{
											File o = new File(OLD_PATH); File n= new File(NEW_PATH);
											// When the old file is absent, no rename is tried and
											// the steps below still run.
											if(o.exists() && !o.renameTo(n)){
												Toast.makeText(getApplicationContext(), "File could not be renamed .Try again !", Toast.LENGTH_LONG).show();
												return;}
											
											 // Scan requests for both paths let the media store
											 // drop the old entry and add the new one.
											 Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); intent2.setData(Uri.fromFile(new File(OLD_PATH)));
											sendBroadcast(intent2); Intent intent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
											intent3.setData(Uri.fromFile(new File(NEW_PATH))); sendBroadcast(intent3);
											
											// When the scan of the new file completes, the flag is
											// set to 1 and this activity restarts and finishes, so
											// the lists reload with the Audio tab open.
											MediaScannerConnection.scanFile(HomeAct.this, new String[] { NEW_PATH }, new String[] { "audio/*" }, new MediaScannerConnection.OnScanCompletedListener() {
												    public void onScanCompleted(String path, Uri uri) {
												    	Log.e("", "position"+audioposition);
												    	Log.e("", "name"+AudioFile_name);
														Log.e("", "path"+NEW_PATH);
														Editor editor = sharedpreferences.edit();
											        	 editor.putInt("key", 1);
													 editor.commit();
												    	Intent start = new Intent(HomeAct.this,HomeAct.class);
										        		startActivity(start);
										        		finish();
												    }
												});
											
											// The dialog closes only after a rename attempt; the
											// empty-name, duplicate-name and failed-rename cases keep it open.
											dialog.dismiss();
											}
										}
										
										
									}
								});
								
								// Cancel closes the dialog without touching any file.
								TextView btn_cancel= (TextView) dialog.findViewById(R.id.txt_discard);
								
								btn_cancel.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										dialog.dismiss();
										
									}
								});
								
								
								
							}
							/**
							 * True for a dot anywhere in the name, e.g. "a.b", "a." and ".mp3";
							 * false only when no dot appears.
							 */
							public boolean Checking(String filename){
								
								if (filename.lastIndexOf(".") != -1) {
									return true;
									} else {
									return false;
								}
							}
							
							/**
							 * Opens AudioPlayer on the stored path, with "way" set to 0.
							 */
							public void Edit(){
								
							
								Intent convert=new Intent(HomeAct.this,AudioPlayer.class);
		        				Bundle b=new Bundle();
		        				b.putString("audio_path",Laudiopath);
		        				b.putInt("way", 0);
		        				convert.putExtras(b);
		        				startActivity(convert);
							}
		
		/**
		 * Fills the overlay with black at alpha 0xD9, about 85 percent, and reports its events to
		 * this activity.
		 */
		private void setupFabRevealBackground(int selected) {
			
				 vfabRevealBackground.setFillPaintColor(Color.parseColor("#D9000000"));
				  vfabRevealBackground.setOnStateChangeListener(this);
				   
				      // The bottom-right corner of the screen, so the reveal grows from where the
				      // floating button sits.
				      final int[] startingLocation = new int[] 
				          {screenWidth, screenHeight};
				      // Waits for the next draw so the overlay is laid out, and removes the
				      // listener first so the reveal starts only once.
				      vfabRevealBackground.getViewTreeObserver().
				      	addOnPreDrawListener(new OnPreDrawListener() {
				      	
				        @Override
				        public boolean onPreDraw() {
				        	vfabRevealBackground.getViewTreeObserver()
				        		.removeOnPreDrawListener(this);
				        	vfabRevealBackground.
				        		startFromLocation(startingLocation);
				          return true;
				        }
				      });			
		
			
		}

		@Override
		public void onStateChange(int state) {
			
		}
		/**
		 * A touch on the visible overlay closes the floating menu and hides the overlay.
		 */
		@Override
		public void onTouchReveal() {
							
					if(vfabRevealBackground.getVisibility()==View.VISIBLE)
					{
						fabanim.PerformFabClick();
						vfabRevealBackground.setVisibility(View.GONE);
					}					

					}
		/**
		 * The reverse of onTouchReveal: when the overlay is hidden, toggles the floating menu and
		 * shows the overlay.
		 */
		public void onVideoCreat()
		{
			
			if(vfabRevealBackground.getVisibility()==View.GONE)
			{
				fabanim.PerformFabClick();
				vfabRevealBackground.setVisibility(View.VISIBLE);
			}
		}
		
		
		
		public void Set_Ringtone(String filepath)
		{
			
			// The name after the last "/" is used. For "/sd/Audio Cutter/a.b.mp3", filename is
			// "a.b.mp3" and Ringtonename is "a.b"; a name with no dot is kept whole.
			String filename=filepath.substring(filepath.lastIndexOf("/") + 1);
			
			
			String Ringtonename=Checking(filename) ? filename.substring(0, filename.lastIndexOf(".")) : filename;
			
			
			
			// The row marks the file as a ringtone only; SIZE comes from File.length, which is 0
			// for a missing file.
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, filepath);
			values.put(MediaStore.MediaColumns.TITLE, Ringtonename);
			values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
			
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			
			//Adding file metadata for RINGTONE
			 
			try {
				
				// Picks the media table that matches the path's storage.
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
			     
			     // Removes any row already holding this path, so the insert leaves one entry for
			     // the file.
			     getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
			     
			     Uri newUri = getApplicationContext().getContentResolver()
						.insert(uri, values);
			     
			     Log.e("", "=====Enter ===="+newUri);
			     
			     // newUri is null if the insert fails; the default ringtone then stays as it was.
			     if (newUri == null) {
			    	 Toast.makeText(getApplicationContext(), "Could not change default ringtone", Toast.LENGTH_SHORT).show();
			    	 return;
			     }
			     // Makes the new row the phone's default ringtone.
			     RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
					        RingtoneManager.TYPE_RINGTONE, newUri);
			     
			     Toast.makeText(getApplicationContext(), "Changed default ringtone", Toast.LENGTH_SHORT).show();
			    
			    
			} catch (Exception e) {
				Log.e("", "Error"+e.getMessage());
				Toast.makeText(getApplicationContext(), "Could not change default ringtone", Toast.LENGTH_SHORT).show();
			}
			
			
		
		}
		
}
