// Stand-in for OkHttp's Protocol; N1.q_2 hands each on as the okhttp3.Protocol of the same name.
package N1;

public enum r_2 {
    HTTP_1_0,
    HTTP_1_1,
    SPDY_3,
    HTTP_2,
    H2_PRIOR_KNOWLEDGE
}
