package api;

import br.f0_2;

import gl.b0_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RawUrlApi {
    @GET
    b0_2<f0_2> getByUrl(@Url String url);
}
