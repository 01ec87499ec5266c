package unnamed;

import java.util.List;

/**
 * One page of a film's stage photos and how many the film has in all.
 */
public class FilmPhotoList extends BaseResponse {
    private String total;
    private List<FilmPicture> filmpiclist;

    public String getTotal() {
        return total;
    }

    public List<FilmPicture> getPictures() {
        return filmpiclist;
    }
}
