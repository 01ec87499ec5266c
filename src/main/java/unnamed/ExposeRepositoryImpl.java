/*
 * Implements the expose repository. Each call builds a request for the expose API and passes the
 * resulting observable, with the caller's subscriber, to RequestHelper.subscribe. Some calls add a
 * step before the subscriber sees the item: the detail's content is reformatted, a posted comment
 * clears its stored draft, and a successful like is recorded in AppDataStore. The local checks
 * isCommentLiked and isSelectionStored read the same AppDataStore singleton that the like calls
 * write to. Search results are reduced from sections to one flat list.
 */
package unnamed;

import com.valtelin.huifenxiang.selection.expose.ExposeService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ExposeRepositoryImpl implements ExposeRepository {
    @Override
    public void getExposeDetail(int selectionId, Subscriber subscriber) {
        // doOnNext runs before the subscriber's onNext, so the subscriber receives the detail with
        // its content already passed through ContentFormatter.
        RequestHelper.subscribe(ExposeService.createExposeApi().getExposeDetail(RequestHelper.buildRequest(394,new String[]{"articleid",String.valueOf(selectionId)})).doOnNext(new Action1<ExposeDetailBean>() {
            @Override
            public void call(ExposeDetailBean detailBean) {
                formatDetail(detailBean);
            }

            public void formatDetail(ExposeDetailBean detailBean) {
                detailBean.setContent(ContentFormatter.formatContent(detailBean.getContent()));
            }
        }), subscriber);
    }

    @Override
    public void getSelectionComments(int articleid, int page, Subscriber subscriber) {
        // The page number is sent unchanged as pageno, with no range check here.
        RequestHelper.subscribe(ExposeService.createExposeApi().getSelectionComments(RequestHelper.buildRequest(395,new String[]{"articleid",String.valueOf(articleid),"pageno",String.valueOf(page)})), subscriber);
    }

    @Override
    public void postComment(String content, final int articleid, final int commentid, Subscriber subscriber) {
        // A commentid of 0 is sent as a null value, so 0 is treated as having no comment id.
        RequestHelper.subscribe(ExposeService.createExposeApi().commitComment(RequestHelper.buildRequest(396,new String[]{"context",content,
                "articleid",String.valueOf(articleid),"commentid",commentid==0?null:String.valueOf(commentid)})).doOnNext(new Action1<Comment>() {
            @Override
            public void call(Comment response) {
                onCommentPosted(response);
            }

            public void onCommentPosted(Comment response) {
                // The draft key is built from the module, the sort ordinal, the article id and the
                // original int comment id. A commentid of 0 therefore gives the key "0", even
                // though the request sent null.
                AppDataStore.getInstance().deleteCommentDraft(ModuleType.SELECTION.stringValue(), SortType.EXPOSE.ordinal(), String.valueOf(articleid), String.valueOf(commentid));
            }
        }), subscriber);
    }

    @Override
    public void likeComment(String commentId, Subscriber subscriber) {
        // The like is written to the local store before the request is made and whatever its
        // result is, so isCommentLiked returns true from this point on.
        AppDataStore.getInstance().likeComment(commentId);
        RequestHelper.subscribe(ExposeService.createExposeApi().commentLiking(RequestHelper.buildRequest(397,new String[]{"commentid",commentId})), subscriber);
    }

    @Override
    public boolean isCommentLiked(String commentId) {
        return AppDataStore.getInstance().isCommentLiked(commentId);
    }

    @Override
    public boolean isSelectionStored(int selectionId) {
        // This reads the same store that likeSelection writes to after a response with code 0.
        return AppDataStore.getInstance().isLiked(ModuleType.SELECTION,String.valueOf(selectionId));
    }

    @Override
    public void likeSelection(final int selectionId, Subscriber subscriber) {
        RequestHelper.subscribe(ExposeService.createExposeApi().addLike(RequestHelper.buildRequest(398,new String[]{"articleid",String.valueOf(selectionId)})).doOnNext(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                onLikeResponse(response);
            }

            public void onLikeResponse(BaseResponse response) {
                // Only a response code of 0 marks the selection as liked locally. With any other
                // code the local state is left as it was, but the subscriber still receives the
                // response.
                if(response.getCode()==0){
                    AppDataStore.getInstance().like(ModuleType.SELECTION, String.valueOf(selectionId));
                }
            }
        }), subscriber);
    }

    @Override
    public Subscription getExposeList(String pageno, String order, Subscriber subscriber) {
        // Unlike the other calls, this one returns the Subscription, so the caller can unsubscribe
        // from the pending list request.
        return RequestHelper.subscribe(ExposeService.createExposeApi().getExposeList(RequestHelper.buildRequest(393,new String[]{"pageno",pageno,"order",order})), subscriber);
    }

    @Override
    public void searchExposes(SearchBody searchBody, Subscriber subscriber) {
        // The subscriber gets a flat List of ExposeItem, not the sections.
        RequestHelper.subscribe(ExposeService.createExposeApi().searchExpose(searchBody).map(new Transformer<List<SectionData<ExposeItem>>, List<ExposeItem>>() {
            @Override
            public List<ExposeItem> call(List<SectionData<ExposeItem>> searchFuncBeen) {
                return  filterSearchResults(searchFuncBeen);
            }

            // Drops sections that are not selection expose sections and always returns the first section's list (never null)
            public List<ExposeItem> filterSearchResults(List<SectionData<ExposeItem>> searchFuncBeen) {
                if(searchFuncBeen!=null){
                    Iterator<SectionData<ExposeItem>> iterator = searchFuncBeen.iterator();
                    // Removal goes through the iterator so the list can shrink while it is walked.
                    // Removing from the list directly inside the loop would typically throw
                    // ConcurrentModificationException.
                    while (iterator.hasNext()){
                        SectionData<ExposeItem> bean = iterator.next();
                        // A section is kept if its functype is SELECTION and its subtype is EXPOSE.
                        // Only the first kept section's list is returned, and later ones are
                        // dropped.
                        if(!(ModuleType.intToType(bean.getFunctype())==ModuleType.SELECTION && SortType.intToType(bean.getSubtype())==SortType.EXPOSE)){
                            iterator.remove();
                        }else if(bean.getDatalist()==null){
                            bean.setDatalist(new ArrayList<ExposeItem>());
                        }
                    }
                    // If every section was removed, a placeholder with an empty list is added so
                    // that get(0) below has an element. For example, two sections that both have
                    // another functype give an empty result list.
                    if(searchFuncBeen.size()==0){
                        SectionData<ExposeItem> bean = new SectionData<>();
                        bean.setDatalist(new ArrayList<ExposeItem>());
                        searchFuncBeen.add(bean);
                    }
                }
                // A null input gets the same single placeholder, so the subscriber receives an
                // empty list rather than a NullPointerException from get(0).
                if(searchFuncBeen==null){
                    searchFuncBeen = new ArrayList<>();
                    SectionData<ExposeItem> bean = new SectionData<>();
                    bean.setDatalist(new ArrayList<ExposeItem>());
                    searchFuncBeen.add(bean);
                }
                return searchFuncBeen.get(0).getDatalist();
            }
        }), subscriber);
    }

    @Override
    public void getSitePriceList(String productid, Subscriber subscriber) {
        // The product id is taken as a string and passed through unchanged.
        RequestHelper.subscribe(ExposeService.createExposeApi().getSitePriceList(RequestHelper.buildRequest(3111,new String[]{"productid",productid})), subscriber);
    }
}
