package novel.ad.response;

/** A reward ad answered by the server (see RewardAdModel, the form the reward requests give). */
public class NovelAdResponse {
}
