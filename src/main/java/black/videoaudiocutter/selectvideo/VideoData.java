/*
 * Holds one video row's display values as preformatted strings (name, content URI, file path,
 * duration, size) plus an optional bitmap, read by the list adapter through getters or the public
 * fields.
 */
package black.videoaudiocutter.selectvideo;

import android.graphics.Bitmap;

public class VideoData
{
	public String videoName;
    public String VideoThumbUri; 
    public String VideoPath;
    public String Size;
    public String Duration;
    public Bitmap bp;
    
    /**
     * Duration comes before VideoSize in the parameter order, unlike the field declarations;
     * bitmap may be null, as SelectVideo passes.
     */
    public VideoData(String videoName, String VideoThumbUri,String VideoPath,String Duration,String VideoSize, Bitmap bitmap) {
        super();
        
        this.videoName = videoName;
        this.VideoThumbUri = VideoThumbUri;
        this.VideoPath = VideoPath;
        this.Duration = Duration;
        this.Size = VideoSize;        
        this.bp = bitmap;
    }

    public String getVideoName() {
        return videoName;
    }
    
    public String getvideoPath() {
        return VideoPath;
    }
    
    public String getVideoThumbUri() {
        return VideoThumbUri;
    }
    
    public String getVideoDuration() {
        return Duration;
    }
    
    public String getVideoSize() {
        return Size;
    }
    
    public Bitmap getVideoBitmap() {
        return bp;
    }

}
